/*
 * Lets the user search the shop's customers by keyword and opens the detail screen for a tapped
 * result. Both the keyboard search key and the search button check that the text is not empty
 * before calling bossSearchCtm on the presenter, with results arriving in updateUI. The datas list
 * is shared by the adapter and the click handler, so the item at a clicked position is the same
 * object its row shows.
 */
package com.mivalin.beautyshop.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.customer.InStoreCusResponse;
import com.mivalin.beautyshop.bean.response.customer.StaffResponse;
import com.mivalin.beautyshop.ui.customer.adapter.MyCustomerAdapter;
import com.mivalin.beautyshop.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索本店客户
 */

public class SearchCustomerActivity  extends BaseActivity<CustomerPresenterCompl> implements ICustomerContacts.ICustomerView {


    private EditText et_content;
    private TextView tv_search;
    private RecyclerView recyclerview;
    private LinearLayout layout_cotent;
    private MyCustomerAdapter adapter;
    /**
     * Assigned once in initStaticData and then changed in place, so the adapter keeps reading the
     * same list.
     */
    private ArrayList<CustomerInfoResponse> datas;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_custome;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new CustomerPresenterCompl(this));

        initToolBar("本店客户");
        et_content = ((EditText) findViewById(R.id.et_content));
        tv_search = ((TextView) findViewById(R.id.tv_search));
        recyclerview = ((RecyclerView) findViewById(R.id.recyclerview));
        layout_cotent = ((LinearLayout) findViewById(R.id.layout_cotent));
        tv_search.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled and consumed by returning true; other editor
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Text made only of spaces is not empty and is still sent as a keyword.
                    if (!et_content.getText().toString().equals("")) {
                        mPresenter.bossSearchCtm(et_content.getText().toString());
                    } else {
                        ToastUtils.showLong("请输入搜索内容~");
                    }
                    return true;
                }

                return false;
            }
        });




    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        datas=new ArrayList<>();

        adapter=new MyCustomerAdapter(this,datas,R.layout.item_mycustomer);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                // The CustomerInfoResponse itself is put under "cus_info", so its type must be
                // Serializable for the bundle.
                bundle.putSerializable("cus_info",  datas.get(position));
                startActivity(MyCustomerInfoActivity.class,bundle);
            }
        });
    }






    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search:
                if (!et_content.getText().toString().equals("")) {
                    mPresenter.bossSearchCtm(et_content.getText().toString());
                } else {
                    ToastUtils.showLong("请输入搜索内容~");
                }

                break;
        }
    }






    @Override
    public void updateUI(List<CustomerInfoResponse> customerInfoResponses) {
        // Each result replaces the previous one, since this screen has no paging.
        datas.clear();
        if (customerInfoResponses!=null&&customerInfoResponses.size()>0){
            datas.addAll(customerInfoResponses);
            adapter.notifyDataSetChanged();
        }


        // An empty or null result swaps the list for a freshly built no-result page;
        // removeAllViews stops placeholders from piling up on repeated empty searches.
        if (datas.size()<=0){
            layout_cotent.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            layout_cotent.removeAllViews();
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page, R.drawable.icon_nulldata,"查找失败，未检测到相关信息~"));


        }else {
            // With results, the placeholder is hidden and the list shown again after an earlier
            // empty search.
            layout_cotent.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void updateUI(List<StaffResponse> staffResponses, int type) {

    }

    @Override
    public void storeIntoShopCtm(InStoreCusResponse inStoreCustomers) {

    }
}
