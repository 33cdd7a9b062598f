/*
 * Loads one order's detail through the presenter, fills the screen in updateOrderInfo and turns
 * the action buttons into presenter calls. The endpoint used for the load depends on type, but
 * both take detailId; the appointment actions use yuyueId, which the loaded detail may replace.
 * After each action succeeds, the screen sets its result code and loads the detail again, so the
 * status and buttons shown follow the server. Refusing and cancelling go through reason dialogs
 * whose send reads yuyueId at the moment it runs.
 */
package com.mivalin.beautyshop.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.order.ProOrderDetailResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.order.adapter.BeauticianOrdDetailsRecordAdapter;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.Utils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.dialog.ReasonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The beautician's appointment order detail. Extras: detailId (the order to show), yuyueId (the
 * appointment to act on) and type (1 = opened from the income list). An appointment waiting to be
 * taken (status 2) can be taken or refused, one waiting for service (status 3) cancelled; the result
 * codes 110 (taken), 112 (refused) and 111 (cancelled) make the caller reload its list.
 */
public class BeauticianOrdDetailsActivity extends BaseActivity<ProOrderPresenterCompl> implements IOrderContacts.IProOrderDetailView {

    private TextView tv_all_status, tv_itemname, tv_item_count, tv_order_price;
    private TextView tv_yuye_store, tv_yuyue_time, tv_order_note;
    private TextView tv_order_num, tv_pay_time, tv_sourcename, tv_copy;
    private TextView tv_custom_name, tv_custom_phone;
    private ImageView iv_phone;
    private LinearLayout layout_reason;
    private TextView tv_reason;
    private LinearLayout linear_yuyue_record;
    private RecyclerView yuyueListView;
    private LinearLayout layout_btn;
    private TextView tv_refuse_order, tv_confirm_appointment, tv_cancel_appointment;

    /**
     * Backing list of the record adapter; it is refilled in place on every load, so the adapter
     * keeps the same list object.
     */
    private List<ProOrderDetailResponse.OrderRecordsResponse> orderRecordsList;
    private BeauticianOrdDetailsRecordAdapter orderRecordsAdapter;
    private CenterDialog refuseOrderdialog, cancelOrderdialog;

    /**
     * Appointment the actions act on; it starts from the extra and is overwritten by a nonzero
     * yuyueId in the loaded detail.
     */
    private int yuyueId;
    /**
     * Order whose detail is loaded; it does not change after start.
     */
    private int detailId;
    private int type;
    /**
     * Null until a loaded detail carries a phone; the phone icon does nothing before that.
     */
    private String cusPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautician_orddetails;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("订单详情");
        createPresenter(new ProOrderPresenterCompl(this));
        tv_all_status = findViewById(R.id.tv_all_status);
        tv_itemname = findViewById(R.id.tv_itemname);
        tv_item_count = findViewById(R.id.tv_item_count);
        tv_order_price = findViewById(R.id.tv_order_price);
        tv_yuye_store = findViewById(R.id.tv_yuye_store);
        tv_yuyue_time = findViewById(R.id.tv_yuyue_time);
        tv_order_note = findViewById(R.id.tv_order_note);
        tv_order_num = findViewById(R.id.tv_order_num);
        tv_pay_time = findViewById(R.id.tv_pay_time);
        tv_sourcename = findViewById(R.id.tv_sourcename);
        tv_copy = findViewById(R.id.tv_copy);
        tv_custom_name = findViewById(R.id.tv_custom_name);
        tv_custom_phone = findViewById(R.id.tv_custom_phone);
        iv_phone = findViewById(R.id.iv_phone);
        layout_reason = findViewById(R.id.layout_reason);
        tv_reason = findViewById(R.id.tv_reason);
        linear_yuyue_record = findViewById(R.id.linear_yuyue_record);
        yuyueListView = findViewById(R.id.yuyueListView);
        layout_btn = findViewById(R.id.layout_btn);
        tv_refuse_order = findViewById(R.id.tv_refuse_order);
        tv_confirm_appointment = findViewById(R.id.tv_confirm_appointment);
        tv_cancel_appointment = findViewById(R.id.tv_cancel_appointment);
        yuyueListView.setLayoutManager(new LinearLayoutManager(this));
        yuyueListView.setNestedScrollingEnabled(false);
        iv_phone.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        tv_refuse_order.setOnClickListener(this);
        tv_confirm_appointment.setOnClickListener(this);
        tv_cancel_appointment.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        orderRecordsList = new ArrayList<>();
        orderRecordsAdapter = new BeauticianOrdDetailsRecordAdapter(this, orderRecordsList, R.layout.item_beautician_orddetails_record);
        yuyueListView.setAdapter(orderRecordsAdapter);
        // Without extras all three values stay 0, and the detail is requested with detailId 0.
        if (intent.getExtras() != null) {
            yuyueId = intent.getExtras().getInt("yuyueId");
            detailId = intent.getExtras().getInt("detailId");
            type = intent.getExtras().getInt("type", 0);
        }
        // The detail is requested before the dialogs are created; the dialogs are only used once a
        // button is tapped.
        getOrderInfo();

        // The same two reason dialogs as the customer screen's appointment rows.
        refuseOrderdialog = new CenterDialog(this, R.layout.dialog_refuseorder,
                new int[]{R.id.et_note, R.id.btn_canncel, R.id.btn_complete}, false);
        refuseOrderdialog.setOnCenterItemClickListener(new ReasonListener("请填写拒绝接单理由") {
            @Override
            protected void send(String reason) {
                // yuyueId is read when send runs, so if updateOrderInfo has replaced it, the new
                // value is the one used.
                mPresenter.refuseOrder(yuyueId, reason);
            }
        }, false);
        cancelOrderdialog = new CenterDialog(this, R.layout.dialog_cancelorder,
                new int[]{R.id.et_note, R.id.btn_canncel, R.id.btn_complete}, false);
        cancelOrderdialog.setOnCenterItemClickListener(new ReasonListener("请填写取消预约理由") {
            @Override
            protected void send(String reason) {
                mPresenter.cancelOrder(yuyueId, reason);
            }
        }, false);
    }

    private void getOrderInfo() {
        // type 1 loads through the income endpoint and any other value through
        // getStaffOrderProInfo; both use detailId.
        if (type == 1) {
            mPresenter.getStaffOrderInfoByIncome(detailId);
        } else {
            mPresenter.getStaffOrderProInfo(detailId);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_phone:
                if (cusPhone != null) {
                    new BindPhonePresenterCompl(this).midNumBind(cusPhone);
                }
                break;
            case R.id.tv_copy:
                // Copies whatever the order number field shows, which is the layout's text until a
                // detail has loaded.
                Utils.CopyText(this, tv_order_num.getText().toString());
                ToastUtils.showLong("复制成功");
                break;
            case R.id.tv_refuse_order:
                refuseOrderdialog.show();
                break;
            case R.id.tv_confirm_appointment:
                mPresenter.confirmOrder(yuyueId);
                break;
            case R.id.tv_cancel_appointment:
                cancelOrderdialog.show();
                break;
        }
    }

    @Override
    public void updateOrderInfo(ProOrderDetailResponse data) {
        // A zero yuyueId in the answer keeps the current value, so the id from the extra survives
        // details that carry none.
        if (data.yuyueId != 0) {
            yuyueId = data.yuyueId;
        }
        // An isShare of 1 appends 已入账 to the status text.
        tv_all_status.setText(data.isShare == 1 ? data.statusStr + "（已入账）" : data.statusStr);
        tv_itemname.setText(data.itemName);
        // Example: residueNum 3 and numCount 10 show 剩余3次/共10次.
        tv_item_count.setText("剩余" + data.residueNum + "次/共" + data.numCount + "次");
        tv_order_price.setText("¥" + NumberUtils.resetPrice(data.itemPrice));
        tv_yuye_store.setText(data.storeName);
        tv_yuyue_time.setText(data.orderTime);
        // A null note shows as --.
        tv_order_note.setText(data.note != null ? data.note : "--");
        tv_order_num.setText(data.orderNum + "");
        tv_pay_time.setText(data.payTime);
        tv_sourcename.setText(data.sourceName);
        // The note name wins when it is non-empty; otherwise cusName is shown as it is, even when
        // null.
        tv_custom_name.setText(data.cusNameBak != null && !"".equals(data.cusNameBak) ? data.cusNameBak : data.cusName);
        // A null phone leaves the earlier number and cusPhone in place across reloads.
        if (data.cusPhone != null) {
            cusPhone = data.cusPhone;
            tv_custom_phone.setText(NumberUtils.getPhone(data.cusPhone));
        }
        // refusedWhy takes precedence over cancelWhy; when both are null the reason row is hidden.
        String reason = data.refusedWhy != null ? data.refusedWhy : data.cancelWhy;
        layout_reason.setVisibility(reason != null ? View.VISIBLE : View.GONE);
        tv_reason.setText(reason);

        // 2 待接单: take or refuse; 3 待服务: cancel; other states offer nothing.
        layout_btn.setVisibility(data.status == 2 || data.status == 3 ? View.VISIBLE : View.GONE);
        tv_refuse_order.setVisibility(data.status == 2 ? View.VISIBLE : View.GONE);
        tv_confirm_appointment.setVisibility(data.status == 2 ? View.VISIBLE : View.GONE);
        tv_cancel_appointment.setVisibility(data.status == 3 ? View.VISIBLE : View.GONE);

        // Cleared first so that a reload after an action does not append the records a second
        // time.
        orderRecordsList.clear();
        if (data.orderRecords != null && data.orderRecords.size() > 0) {
            linear_yuyue_record.setVisibility(View.VISIBLE);
            orderRecordsList.addAll(data.orderRecords);
        } else {
            linear_yuyue_record.setVisibility(View.GONE);
        }
        orderRecordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void confirmOrderResult(BaseResponse baseResponse) {
        ToastUtils.showLong("确认接单");
        // setResult keeps only the last code, so confirming and then cancelling on this screen
        // returns 111 to the caller.
        setResult(MSG.CONFIRMORDER_RESULT);
        // Reloading brings the new status, which then hides or swaps the buttons.
        getOrderInfo();
    }

    @Override
    public void refuseOrderResult(BaseResponse baseResponse) {
        ToastUtils.showLong("已拒绝接单");
        setResult(MSG.REFUSEORDER_RESULT);
        // Same pattern as confirming: the refuse code is set, then the detail is reloaded.
        getOrderInfo();
    }

    @Override
    public void cancelOrderResult(BaseResponse baseResponse) {
        ToastUtils.showLong("取消成功");
        setResult(MSG.CANCELORDER_RESULT);
        // The cancel code replaces any earlier result before the detail is reloaded.
        getOrderInfo();
    }
}
