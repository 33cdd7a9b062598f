/*
 * Shows the detail screen for one project order: its items, appointment, price breakdown, customer
 * and appointment records. The launch extras choose between two presenter fetches,
 * getOrderInfoByIncome when type is 1 and getOrderProInfo otherwise. Both fetches end in
 * updateOrderInfo. initStaticData sends the request before it creates the two lists and adapters.
 * updateOrderInfo writes into those lists, so it depends on the response arriving asynchronously
 * after initStaticData returns. The phone icon and the copy label reuse what updateOrderInfo
 * stored, in the same way as the privilege order screen.
 */
package com.mivalin.beautyshop.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.order.ProOrderDetailResponse;
import com.mivalin.beautyshop.ui.order.adapter.OrderItemListAdapter;
import com.mivalin.beautyshop.ui.order.adapter.ProOrderRecordAdapter;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.StatusUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProOrderDetailActivity extends BaseActivity<ProOrderPresenterCompl> implements IOrderContacts.IProOrderDetailView {

    private TextView tv_all_status;

    //项目信息
    private TextView tv_item_count;
    /**
     * Item list shown through adapter; updateOrderInfo appends the response's imeigroupList to
     * itemList and then notifies the adapter.
     */
    private RecyclerView rv_item;
    private OrderItemListAdapter adapter;
    private List<ProOrderDetailResponse.ImeigroupList> itemList;

    //预约信息

    private TextView tv_yuye_store, tv_yuyue_teacher, tv_yuyue_action_time;
    private TextView tv_order_status;
    /**
     * An EditText is used to display the order note, which is set from the response or to "--".
     */
    private EditText tv_order_note;

    //订单信息
    private TextView tv_order_num, tv_order_price, tv_pay_time, tv_copy;
    private TextView tv_custom_name, tv_custom_phone, tv_redmoney, tv_coupon, tv_balancemoney;
    /**
     * Optional discount rows; each is made visible only when its amount in the response is greater
     * than zero, and otherwise keeps its layout visibility.
     */
    private LinearLayout layout_coupon,layout_redmoney,layout_balancemoney;
    private ImageView iv_phone;
    private LinearLayout layout_service_info;
    /**
     * Raw customer phone from the response; it stays null until a response with a phone arrives,
     * and the call icon is ignored while it is null.
     */
    private String cusPhone;
    /**
     * Tab id from the launch extras, used only to pick the provisional header label through
     * StatusUtils before the order data arrives.
     */
    private int tabId;
    private RecyclerView yuyueListView;
    /**
     * Selects the fetch: 1 uses the income variant, and any other value, including the default 0,
     * uses the regular order fetch.
     */
    private int type = 0;
    private LinearLayout linear_yuyue_record;
    /**
     * Appointment records backing orderRecordsAdapter; they are filled only when the response has
     * a non-empty orderRecords list.
     */
    private List<ProOrderDetailResponse.OrderRecordsResponse> orderRecordsList;
    private ProOrderRecordAdapter orderRecordsAdapter;
    private TextView tv_sourcename;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_order_detail;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("项目订单详情");
        createPresenter(new ProOrderPresenterCompl(this));
        tv_all_status = (TextView) findViewById(R.id.tv_all_status);
        tv_item_count = (TextView) findViewById(R.id.tv_item_count);
        rv_item = (RecyclerView) findViewById(R.id.rv_item);
        tv_yuye_store = (TextView) findViewById(R.id.tv_yuye_store);
        tv_yuyue_teacher = (TextView) findViewById(R.id.tv_yuyue_teacher);
        tv_yuyue_action_time = (TextView) findViewById(R.id.tv_yuyue_action_time);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_order_note = (EditText) findViewById(R.id.tv_order_note);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_custom_name = (TextView) findViewById(R.id.tv_custom_name);
        tv_custom_phone = (TextView) findViewById(R.id.tv_custom_phone);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        linear_yuyue_record = (LinearLayout) findViewById(R.id.linear_yuyue_record);
        yuyueListView = (RecyclerView) findViewById(R.id.yuyueListView);
        tv_sourcename = (TextView) findViewById(R.id.tv_sourcename);

        layout_coupon = (LinearLayout) findViewById(R.id.layout_coupon);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        layout_redmoney = (LinearLayout) findViewById(R.id.layout_redmoney);
        tv_redmoney = (TextView) findViewById(R.id.tv_redmoney);
        layout_balancemoney = (LinearLayout) findViewById(R.id.layout_balancemoney);
        tv_balancemoney = (TextView) findViewById(R.id.tv_balancemoney);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        layout_service_info = (LinearLayout) findViewById(R.id.layout_service_info);
        rv_item.setLayoutManager(new LinearLayoutManager(this));
        yuyueListView.setLayoutManager(new LinearLayoutManager(this));
        iv_phone.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
    }

    /**
     * Appointment id from the launch extras, passed to whichever fetch type selects.
     */
    private int yuyueId;

    @Override
    protected void initStaticData(Intent t, Bundle savedInstanceState) {
        super.initStaticData(t, savedInstanceState);
        // Without extras, no request is made and the header keeps its layout text, but the empty
        // lists and adapters below are still attached.
        if (t.getExtras() != null) {
            yuyueId = t.getExtras().getInt("yuyueId");
            tabId = t.getExtras().getInt("tabId");
            type = t.getExtras().getInt("type", 0);
            // Provisional header label; updateOrderInfo later replaces it with the server's
            // statusStr.
            tv_all_status.setText(StatusUtils.checkBossOrderStatusStr(tabId));
            if (type == 1) {
                mPresenter.getOrderInfoByIncome(yuyueId);
            }else{
                mPresenter.getOrderProInfo(yuyueId);
            }
        }
        // The lists are created once here, and the adapters hold these same instances, so
        // updateOrderInfo can fill them in place and only needs to notify.
        orderRecordsList = new ArrayList<>();
        orderRecordsAdapter = new ProOrderRecordAdapter(this, orderRecordsList, R.layout.item_pro_yuyue_record);
        yuyueListView.setAdapter(orderRecordsAdapter);
        itemList = new ArrayList<>();
        adapter = new OrderItemListAdapter(this, itemList, R.layout.item_order_iteminfo);
        rv_item.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Same dispatch as the privilege screen: the phone icon calls through
        // BindPhonePresenterCompl only once cusPhone is set, and the copy label copies the current
        // order-number text.
        switch (v.getId()) {
            case R.id.iv_phone:
                if (cusPhone != null) {
                    BindPhonePresenterCompl bindPhonePresenterCompl = new BindPhonePresenterCompl(this);
                    bindPhonePresenterCompl.midNumBind(cusPhone);
                }
                break;
            case R.id.tv_copy:
                Utils.CopyText(this, tv_order_num.getText().toString());
                ToastUtils.showLong("复制成功");
                break;
        }

    }

    @Override
    public void updateOrderInfo(ProOrderDetailResponse orderProjectResponse) {
        tv_item_count.setText(orderProjectResponse.num);
        // imeigroupList must be non-null here; items are appended rather than replaced, so each
        // delivery adds to the list.
        itemList.addAll(orderProjectResponse.imeigroupList);
        adapter.notifyDataSetChanged();

        // When isShare is 1, the status text gets a fixed suffix; any other value shows statusStr
        // as is.
        if (orderProjectResponse.isShare == 1) {
            tv_all_status.setText(orderProjectResponse.statusStr + "（已入账）");
        } else {
            tv_all_status.setText(orderProjectResponse.statusStr);

        }

        if (orderProjectResponse.storeName != null) {
            tv_yuye_store.setText(orderProjectResponse.storeName);
        }
        if (orderProjectResponse.staffName != null) {
            tv_yuyue_teacher.setText(orderProjectResponse.staffName);
        }
        if (orderProjectResponse.orderTime != null) {
            tv_yuyue_action_time.setText(orderProjectResponse.orderTime);
        }
        // The appointment section repeats the same statusStr shown in the header.
        if (orderProjectResponse.statusStr != null) {
            tv_order_status.setText(orderProjectResponse.statusStr);
        }

        // A null note is shown as "--" rather than left at the layout default.
        if (orderProjectResponse.note != null) {
            tv_order_note.setText(orderProjectResponse.note);
        } else {
            tv_order_note.setText("--");
        }
        // The order price uses the same Integer.valueOf and NumberUtils.resetPrice formatting as
        // the discounts below, but without the minus sign.
        tv_order_price.setText("¥" + NumberUtils.resetPrice(Integer.valueOf(orderProjectResponse.itemPrice)));
        // Each discount (red packet, coupon, balance) is shown as "-¥" plus the formatted amount
        // only when positive; for example, couponPrice 0 leaves the coupon row untouched.
        if (orderProjectResponse.redPrice>0){
            layout_redmoney.setVisibility(View.VISIBLE);
            tv_redmoney.setText("-¥" + NumberUtils.resetPrice(Integer.valueOf(orderProjectResponse.redPrice)));
        }
        if (orderProjectResponse.couponPrice>0){
            layout_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText("-¥" + NumberUtils.resetPrice(Integer.valueOf(orderProjectResponse.couponPrice)));
        }
        if (orderProjectResponse.balancePrice>0){
            layout_balancemoney.setVisibility(View.VISIBLE);
            tv_balancemoney.setText("-¥" + NumberUtils.resetPrice(Integer.valueOf(orderProjectResponse.balancePrice)));
        }

        if (orderProjectResponse.sourceName != null) {
            tv_sourcename.setText(orderProjectResponse.sourceName);
        }

        // Concatenating with "" turns orderNum into text for the view, which the copy label later
        // reads back.
        tv_order_num.setText(orderProjectResponse.orderNum + "");
        if (orderProjectResponse.payTime != null) {
            tv_pay_time.setText(orderProjectResponse.payTime);
        }
        if (orderProjectResponse.cusName != null) {
            tv_custom_name.setText(orderProjectResponse.cusName);
        }
        if (orderProjectResponse.cusPhone != null) {
            // Storing the raw phone enables the call icon, while the view shows the
            // NumberUtils.getPhone form.
            cusPhone = orderProjectResponse.cusPhone;
            tv_custom_phone.setText(NumberUtils.getPhone(orderProjectResponse.cusPhone));
        }

        // A null or empty orderRecords hides the whole record section; otherwise the section is
        // shown and the records are appended.
        if (orderProjectResponse.orderRecords != null && orderProjectResponse.orderRecords.size() > 0) {
            linear_yuyue_record.setVisibility(View.VISIBLE);
            orderRecordsList.addAll(orderProjectResponse.orderRecords);
        } else {
            linear_yuyue_record.setVisibility(View.GONE);
        }
        // The records adapter is notified in both branches, so it redraws even when nothing was
        // added.
        orderRecordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void refuseOrderResult(BaseResponse response) {

    }

    @Override
    public void cancelOrderResult(BaseResponse response) {
    }

    @Override
    public void confirmOrderResult(BaseResponse response) {
    }
}
