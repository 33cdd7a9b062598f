/*
 * Lists the beautician's orders that fall inside a rest-time span passed in by
 * AddRestTimeActivity. The span's four parts come from extras and go to the presenter's
 * getRestTimeOrderList. Results arrive in updateBeauticianHomeData, which refills the list shared
 * with the adapter. Each order-action result (refuse, cancel, confirm, service over) repeats the
 * same request so the list reflects the change, and the screen closes once no orders remain.
 * Tapping a row opens that order's details.
 */
package com.mivalin.beautyshop.ui.timemanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.home.BeauticiaHomeOrderResponse;
import com.mivalin.beautyshop.bean.response.store.BeaucitianStoreResponse;
import com.mivalin.beautyshop.ui.home.BeauticianHomePresenterCompl;
import com.mivalin.beautyshop.ui.home.HomeContacts;
import com.mivalin.beautyshop.ui.home.adapter.BeauticianHomeOrderAdapter;
import com.mivalin.beautyshop.ui.order.BeauticianOrdDetailsActivity;
import com.mivalin.zxing.activity.StartServiceResponse;

import java.util.ArrayList;
import java.util.List;

public class BeauticianOrderListActivity extends BaseActivity<BeauticianHomePresenterCompl> implements HomeContacts.IBeauticianHomeView {
    private RecyclerView recyclerview;
    private BeauticianHomeOrderAdapter adapter;
    private List<BeauticiaHomeOrderResponse.Orders> orderData;
    private String startDate;
    private String startTime;
    private String endDate;
    /**
     * The four span parts are kept so that every refresh repeats the same query.
     */
    private String endTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautician_orderlist;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new BeauticianHomePresenterCompl(this));
        initToolBar("接单列表");

        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        startDate = intent.getExtras().getString("startDate");
        startTime = intent.getExtras().getString("startTime");
        endDate = intent.getExtras().getString("endDate");
        endTime = intent.getExtras().getString("endTime");
        // Arguments go in the order end date, end time, start date, start time.
        mPresenter.getRestTimeOrderList(endDate, endTime, startDate, startTime);
        // This is the list handed to the adapter; later updates change it in place and notify the
        // adapter instead of replacing it.
        orderData = new ArrayList<>();
        adapter = new BeauticianHomeOrderAdapter(this, orderData, R.layout.item_beautician_order, mPresenter);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Ids are read from orderData at the tapped position; the details screen is opened
                // with request code 200.
                bundle.putInt("yuyueId", orderData.get(position).getYuyueId());
                bundle.putInt("detailId", orderData.get(position).getDetailId());
                startActivityForResult(BeauticianOrdDetailsActivity.class, bundle, 200);
            }
        });
    }

    @Override
    public void updateBeauticianHomeData(BeauticiaHomeOrderResponse beauticiaOrderResponse) {
        // Clearing first ensures old rows are never shown alongside new results.
        if (orderData.size() > 0) {
            orderData.clear();
            adapter.notifyDataSetChanged();
        }
        if (beauticiaOrderResponse != null) {
            if (beauticiaOrderResponse.getOrders() != null && beauticiaOrderResponse.getOrders().size() > 0) {
                orderData.addAll(beauticiaOrderResponse.getOrders());
                adapter.notifyDataSetChanged();
            } else {
                // A null or empty order list closes the screen; a null response only clears the
                // list and leaves the screen open.
                finish();
            }
        }
    }

    @Override
    public void upDateStore(List<BeaucitianStoreResponse> beaucitianStoreResponse) {

    }

    @Override
    public void noData() {

    }

    @Override
    public void homeDataNoOrd() {
        // The presenter reports that there are no orders, so the screen closes as it does for an
        // empty list.
        finish();
    }

    @Override
    public void refuseOrderResult(BaseResponse baseResponse) {
        // Each action result re-runs the original span query so changed orders drop out or update.
        mPresenter.getRestTimeOrderList(endDate, endTime, startDate, startTime);
    }

    @Override
    public void cancelOrderResult(BaseResponse baseResponse) {
        mPresenter.getRestTimeOrderList(endDate, endTime, startDate, startTime);
    }

    @Override
    public void confirmOrderResult(BaseResponse baseResponse) {
        mPresenter.getRestTimeOrderList(endDate, endTime, startDate, startTime);
    }

    @Override
    public void serviceOver(StartServiceResponse startServiceResponse) {
        mPresenter.getRestTimeOrderList(endDate, endTime, startDate, startTime);
    }
}
