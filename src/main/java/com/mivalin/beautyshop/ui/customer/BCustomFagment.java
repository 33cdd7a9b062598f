/*
 * Shows the store's customer contacts as a paged list that supports load-more but not
 * pull-to-refresh, and opens a customer detail screen when a row is tapped. The presenter fetches
 * one page at a time and calls back either updateUI or noDatas. The page field, set in onResume or
 * onLoadMore, decides whether updateUI replaces the shared datas list or appends to it. Both
 * callbacks then switch layout_cotent between the list and an empty-result view.
 */
package com.mivalin.beautyshop.ui.customer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.customer.StoreContactsReponse;
import com.mivalin.beautyshop.ui.customer.adapter.StoreContactsAdapter;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BCustomFagment extends BaseFragment<StoreContactsPrecenterCompl> implements OnLoadMoreListener, StoreContactsContacts.IStoreContactsView {

    private SmartRefreshLayout refreshlayout;
    private RecyclerView recyclerview;
    private LinearLayout layout_cotent;
    private MyToolBar toolbar;
    private StoreContactsAdapter adapter;
    private List<StoreContactsReponse> datas;

    /**
     * Page of the request in flight. A value of 1 makes updateUI clear datas before adding the
     * results.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_boss_cutome;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new StoreContactsPrecenterCompl(mActivity));
        // The toolbar's image action opens the customer search screen, and the back button is
        // hidden just after.
        toolbar = initToolBar("顾客通讯录", new MyToolBar.ImageAction(R.drawable.icon_customer_search) {
            @Override
            public void performAction(View view) {
                startActivity(SearchStoreCustomerActivity.class);
            }
        });
        toolbar.setLeftVisible(false);
        refreshlayout = findViewById(R.id.refreshlayout);
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        refreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshlayout.setRefreshHeader(new ClassicsHeader(mActivity).setEnableLastTime(false));
        refreshlayout.setEnableScrollContentWhenLoaded(true);
        refreshlayout.setEnableHeaderTranslationContent(true);
        refreshlayout.setEnableFooterTranslationContent(true);
        refreshlayout.setOnLoadMoreListener(this);
        // Only load-more is enabled here; fresh data comes from onResume rather than from pulling
        // down.
        refreshlayout.setEnableRefresh(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter shows this same list instance, so adding to datas and notifying is enough to
        // redraw.
        datas = new ArrayList<>();
        adapter = new StoreContactsAdapter(mActivity, datas, R.layout.item_store_contacts);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Copies the tapped row's fields into a CustomerInfoResponse and passes it to the
                // detail screen as the serializable extra cus_info.
                CustomerInfoResponse customeInfo = new CustomerInfoResponse();
                customeInfo.setCtm_id(datas.get(position).ctmId);
                customeInfo.setCusName(datas.get(position).cusName);
                customeInfo.setCusAvatar(datas.get(position).cusPhoto);
                customeInfo.setCusPhone(datas.get(position).cusPhone);
                customeInfo.setRenewYears(datas.get(position).renewYears);
                customeInfo.setPay_time(datas.get(position).payTime);//是否交易
                customeInfo.setIs_exclusive(datas.get(position).isExclusive);//是否排他
                customeInfo.setIsVip(datas.get(position).vipStatus);//是否vip
                customeInfo.setIs_smallshop(datas.get(position).isSmallshop);//是否有开小店
                Bundle bundle = new Bundle();
                bundle.putSerializable("cus_info", customeInfo);
                startActivity(MyCustomerInfoActivity.class, bundle);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment comes back to the front, reloading from the first page.
        page = 1;
        mPresenter.getStoreContacts(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages hold 10 rows, so only a count that is a multiple of 10 can have more rows to
        // fetch. For example, 20 rows requests page 3, while 23 or 0 rows sends no request. The
        // footer is finished either way.
        if (datas.size() > 0 && datas.size() % 10 == 0) {
            page = datas.size() / 10 + 1;
            mPresenter.getStoreContacts(page);
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void updateUI(List<StoreContactsReponse> storeContactsReponses) {
        // The first page replaces the old rows; later pages append.
        if (page == 1) {
            refreshlayout.finishRefresh();
            datas.clear();
        }
        if (storeContactsReponses != null) {
            datas.addAll(storeContactsReponses);
            adapter.notifyDataSetChanged();
        }

        // An empty list hides the RecyclerView and shows the no-result page. Old children are
        // removed first so the placeholder is never added twice.
        if (datas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "还没有相关客户~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noDatas() {
        // Rows already loaded are kept; only an empty list switches to the no-result page.
        if (datas.size() <= 0) {
            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.addView(getNotResultPage(R.drawable.icon_nulldata, "还没有相关客户~"));
        } else {
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }


}
