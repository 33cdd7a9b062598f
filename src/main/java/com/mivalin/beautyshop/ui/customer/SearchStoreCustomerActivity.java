/*
 * Searches the store's customer contacts by keyword and pages through the results with load-more.
 * A search from the button resets page to 1 and stores the keyword, and onLoadMore reuses that
 * keyword with the next page number worked out from how many rows are held. The presenter's
 * answers arrive in updateUI or noDatas, which clear the list only for page 1 and otherwise keep
 * earlier rows. Tapping a row copies its fields into a CustomerInfoResponse and opens the customer
 * detail screen with it.
 */
package com.mivalin.beautyshop.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.customer.StoreContactsReponse;
import com.mivalin.beautyshop.ui.customer.adapter.StoreContactsAdapter;
import com.mivalin.beautyshop.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索顾客通讯录界面
 */

public class SearchStoreCustomerActivity extends BaseActivity<StoreContactsPrecenterCompl> implements StoreContactsContacts.IStoreContactsView, OnLoadMoreListener {


    private EditText et_content;
    private TextView tv_search;
    private SmartRefreshLayout refreshlayout;
    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;

    /**
     * Shared by the adapter and the click handler, and filled in place so the adapter keeps the
     * same list.
     */
    private List<StoreContactsReponse> datas;
    private StoreContactsAdapter adapter;

    /**
     * Page of the last request; page 1 means the next answer replaces the list instead of adding
     * to it.
     */
    private int page = 1;

    /**
     * Keyword of the last accepted search, kept so load-more asks for further pages of the same
     * search even if the text box has been edited since.
     */
    private String keyword = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_storecustomer;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();


        initToolBar("顾客通讯录");


        createPresenter(new StoreContactsPrecenterCompl(this));

        et_content = ((EditText) findViewById(R.id.et_content));
        tv_search = ((TextView) findViewById(R.id.tv_search));
        refreshlayout = ((SmartRefreshLayout) findViewById(R.id.refreshlayout));
        layout_cotent = ((LinearLayout) findViewById(R.id.layout_cotent));
        recyclerview = ((RecyclerView) findViewById(R.id.recyclerview));


        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so only the footer load-more is used.
        refreshlayout.setEnableRefresh(false);


        tv_search.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        datas = new ArrayList<>();

        adapter = new StoreContactsAdapter(this, datas, R.layout.item_store_contacts);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The contact row uses different field names, so the needed ones are copied into
                // the type the detail screen reads from "cus_info".
                CustomerInfoResponse customeInfo = new CustomerInfoResponse();
                customeInfo.setCtm_id(datas.get(position).ctmId);
                customeInfo.setCusName(datas.get(position).cusName);
                customeInfo.setCusAvatar(datas.get(position).cusPhoto);
                customeInfo.setCusPhone(datas.get(position).cusPhone);
                customeInfo.setRenewYears(datas.get(position).renewYears);
                customeInfo.setPay_time(datas.get(position).payTime);
                customeInfo.setIs_exclusive(datas.get(position).isExclusive);
                customeInfo.setIsVip(datas.get(position).vipStatus);
                customeInfo.setIs_smallshop(datas.get(position).is_smallshop);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cus_info", customeInfo);
                startActivity(MyCustomerInfoActivity.class, bundle);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search:
                if (!et_content.getText().toString().equals("")) {
                    // 新的搜索从第一页开始
                    page = 1;
                    keyword = et_content.getText().toString();
                    mPresenter.getStoreContactsBySearch(keyword, page);
                } else {
                    ToastUtils.showLong("请输入搜索内容~");
                }

                break;


        }
    }

    @Override
    public void updateUI(List<StoreContactsReponse> storeContactsReponses) {

        if (page == 1) {
            datas.clear();
        }

        // A null result adds nothing and leaves earlier pages in place.
        if (storeContactsReponses != null) {
            datas.addAll(storeContactsReponses);
            adapter.notifyDataSetChanged();
        }


        // With nothing held after this update, the list is swapped for a no-result page;
        // removeAllViews keeps placeholders from piling up.
        if (datas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata,"还没有相关客户~"));

        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noDatas() {

        // An empty later page keeps the rows already shown, so the placeholder only appears when
        // nothing is held, such as when page 1 comes back empty.
        if (page == 1) {
            datas.clear();
        }


        if (datas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata,"还没有相关客户~"));

        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A row count that is a positive multiple of 10 is read as full pages, so the next page is
        // asked for: 20 rows gives page 20 / 10 + 1 = 3, while 15 rows means the last page was
        // short and nothing is requested.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page = datas.size() / 10 + 1;
            mPresenter.getStoreContactsBySearch(keyword, page);
        }

        // Called straight away rather than when the answer arrives, so the footer stops spinning
        // even when no request is sent.
        refreshLayout.finishLoadMore();
    }
}
