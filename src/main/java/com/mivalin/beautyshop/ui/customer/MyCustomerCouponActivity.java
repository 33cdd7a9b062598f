/*
 * Lists the coupons of a single customer. The customer id is read from the launching intent, and
 * the presenter is asked for the coupons once during setup. The reply is then shown either as a
 * list or as an empty-result page.
 */
package com.mivalin.beautyshop.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.customer.MyCustomerCouponResponse;
import com.mivalin.beautyshop.ui.customer.adapter.MyCustomerCouponAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerCouponActivity extends BaseActivity<MyCustomerCouponPresenterCompl> implements MyCustomerCouponContacts.IMyCustomerCouponView {


    private LinearLayout layout_cotent;
    private RecyclerView recyclerview;
    private MyCustomerCouponAdapter adapter;
    private List<MyCustomerCouponResponse> datas;
    private int ctm_Id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycustomer_coupon;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new MyCustomerCouponPresenterCompl(this));
        initToolBar("代金券");
        layout_cotent = findViewById(R.id.layout_cotent);
        recyclerview = findViewById(R.id.recyclerview);
        this.recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Expects the intent to carry extras; if the ctm_Id key is absent, Bundle.getInt returns 0
        // and that id is requested.
        ctm_Id = intent.getExtras().getInt("ctm_Id");
        datas = new ArrayList<>();
        adapter =new MyCustomerCouponAdapter(this,datas,R.layout.item_customer_coupon);
        recyclerview.setAdapter(adapter);
        mPresenter.getCtmcoupons(ctm_Id);

    }


    @Override
    public void upDateCtmcoupons(List<MyCustomerCouponResponse> couponResponse) {
        // Rows are only appended, never cleared, which fits the single request made in
        // initStaticData; an empty or null reply leaves the list as it was.
        if(couponResponse!= null  && couponResponse.size()>0){
            datas.addAll(couponResponse);
            adapter.notifyDataSetChanged();
        }
        // With no rows, old children of layout_cotent are removed before the empty-result page is
        // added, so repeated calls do not stack copies.
        if(datas.size()<=0){

            layout_cotent.removeAllViews();
            layout_cotent.setVisibility(View.VISIBLE) ;
            recyclerview.setVisibility(View.GONE) ;
            layout_cotent.addView(getNotResultPage(R.layout.no_result_page,R.drawable.icon_nulldata,"还没有相关数据~"));
        }else{
            layout_cotent.setVisibility(View.GONE) ;
            recyclerview.setVisibility(View.VISIBLE) ;
        }
    }
}
