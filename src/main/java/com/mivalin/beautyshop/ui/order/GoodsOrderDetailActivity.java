/*
 * Shows the detail of one goods order passed in through the launching intent: initStaticView looks
 * up the views and wires the copy and phone clicks, then initStaticData reads the order and a
 * separate status string from the extras and fills the fields from them. The status string picks
 * the pay labels and, for an unpaid order, starts a one-second countdown to the pay deadline,
 * while the order's own status picks the header images. The goods list uses one of two item
 * layouts chosen by item count, the phone click starts a number binding for the customer phone
 * kept in cusPhone, and onDestroy stops the countdown.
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
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.ui.order.adapter.SubGoodsOrderAdapter;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.util.MyCountDownTimer;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.Utils;

/**
 * 商品订单详情 activity
 */
public class GoodsOrderDetailActivity extends BaseActivity {

    private TextView tv_order_status, tv_surplus_pay_time, tv_need_pay, tv_pay_name;
    private TextView tv_list_all_price;
    private LinearLayout linear_order_pay_time;
    private TextView tv_goods_count, tv_order_num, tv_goods_name, tv_send_type;
    private TextView tv_order_number, tv_order_create_time, tv_pay_type, tv_time_text, tv_copy;
    private TextView tv_goods_total_price, tv_freight, tv_pay_price, tv_order_source, tv_custome_name, tv_custome_phone;
    private BossGoodsOrderResponse orderResponse;
    private RecyclerView shopListView;
    private ImageView img_status_ico, iv_ordertype;
    /**
     * Item layout handed to SubGoodsOrderAdapter, set in initStaticData to the multi-item or
     * single-item layout depending on the order's total goods count.
     */
    private int layoutId;
    private LinearLayout linear_goods;
    /**
     * statusStr comes from the intent extra and drives the pay labels and countdown, apart from
     * orderResponse.statusStr; cusPhone keeps the raw customer phone for the call button, while
     * the text view shows it passed through NumberUtils.getPhone.
     */
    private String statusStr, cusPhone;
    /**
     * Created only for an unpaid order whose deadline is still ahead; it stays null otherwise,
     * which is why onDestroy checks it.
     */
    private MyCountDownTimer mCountDownTimer;
    private ImageView iv_phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_order_detail;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("商品订单详情");
        shopListView = (RecyclerView) findViewById(R.id.goodsRecycleView);
        img_status_ico = (ImageView) findViewById(R.id.img_status_ico);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_surplus_pay_time = (TextView) findViewById(R.id.tv_surplus_pay_time);
        tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);
        tv_pay_name = (TextView) findViewById(R.id.tv_pay_name);
        linear_order_pay_time = (LinearLayout) findViewById(R.id.linear_order_pay_time);
        tv_list_all_price = (TextView) findViewById(R.id.tv_list_all_price);
        linear_goods = (LinearLayout) findViewById(R.id.linear_goods);
        tv_goods_count = (TextView) findViewById(R.id.tv_goods_count);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_goods_name = (TextView) findViewById(R.id.tv_store_name);
        iv_ordertype = (ImageView) findViewById(R.id.iv_ordertype);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_order_create_time = (TextView) findViewById(R.id.tv_order_create_time);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_send_type = (TextView) findViewById(R.id.tv_send_type);
        tv_goods_total_price = (TextView) findViewById(R.id.tv_goods_total_price);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
        tv_pay_price = (TextView) findViewById(R.id.tv_pay_price);
        tv_time_text = (TextView) findViewById(R.id.tv_time_text);

        tv_order_source = (TextView) findViewById(R.id.tv_order_source);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        tv_custome_name = (TextView) findViewById(R.id.tv_custome_name);
        tv_custome_phone = (TextView) findViewById(R.id.tv_custome_phone);

        // Starts horizontal; initStaticData replaces this manager once the item count is known, so
        // this setting only remains when no order was passed in.
        shopListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shopListView.setNestedScrollingEnabled(false);

        // Both clicks go to this activity's onClick, which switches on the view id.
        tv_copy.setOnClickListener(this);
        iv_phone.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // Both extras are optional; without them orderResponse stays null and the whole fill-in
        // below is skipped, leaving the layout's default texts.
        if (intent.getExtras() != null) {
            statusStr = intent.getExtras().getString("statusStr");
            orderResponse = (BossGoodsOrderResponse) intent.getExtras().getSerializable("goodsResponse");
        }
        if (orderResponse != null) {

            // statusStr must be present whenever the order extra is; a missing statusStr with a
            // present order throws here.
            if (statusStr.equals("待付款")) {
                tv_pay_name.setText("应付款：");
                tv_time_text.setText("提交时间：");
                linear_order_pay_time.setVisibility(View.VISIBLE);
                // The deadline is built by formatting submitTime as yyyy-MM-dd HH:mm:ss, passing
                // that string with 24 to DateUtils.addDate and parsing the result back to a long,
                // which is then compared with the current millis.
                long time = DateUtils.stringToLong(DateUtils.addDate(DateUtils.longToString(orderResponse.submitTime, "yyyy-MM-dd HH:mm:ss"), 24), "yyyy-MM-dd HH:mm:ss");
                Long currentMillis = DateUtils.getCurrentMillis();
                // Example: a deadline 30 minutes ahead gives the countdown 1,800,000 ms; a
                // deadline already passed skips the timer and shows 00:00.
                if (time > currentMillis) {
                    payCountdown(time - currentMillis);
                } else {
                    tv_surplus_pay_time.setText("00:00");
                }
            } else {
                tv_time_text.setText("付款时间：");
                linear_order_pay_time.setVisibility(View.GONE);
                tv_pay_name.setText("实付款：");
            }

            // Here submitTime is scaled by 1000 before stampToDate, unlike the deadline
            // computation above, which formats it unscaled.
            tv_order_create_time.setText(DateUtils.stampToDate(Long.valueOf(orderResponse.submitTime * 1000L)));
            if (orderResponse.brandName != null) {
                tv_goods_name.setText(orderResponse.brandName);
            }
            // Header images follow the order's own statusStr; a status outside these five texts
            // leaves the layout's default images, and a null statusStr throws.
            if (orderResponse.statusStr.equals("已取消")) {
                img_status_ico.setBackground(getResources().getDrawable(R.drawable.b_goosorderdetailheadcancel));
                iv_ordertype.setBackground(getResources().getDrawable(R.drawable.ic_already_cancel));
            } else if (orderResponse.statusStr.equals("待付款")) {
                img_status_ico.setBackground(getResources().getDrawable(R.drawable.b_goosorderdetailheadpay));
                iv_ordertype.setBackground(getResources().getDrawable(R.drawable.ic_wait_pay));
            } else if (orderResponse.statusStr.equals("待发货")) {
                img_status_ico.setBackground(getResources().getDrawable(R.drawable.b_goosorderdetailheadfahuo));
                iv_ordertype.setBackground(getResources().getDrawable(R.drawable.ic_wait_send_goods));
            } else if (orderResponse.statusStr.equals("待收货")) {
                img_status_ico.setBackground(getResources().getDrawable(R.drawable.b_goosorderdetailheadfahuo));
                iv_ordertype.setBackground(getResources().getDrawable(R.drawable.ic_wait_accept_goods));
            } else if (orderResponse.statusStr.equals("已完成")) {
                img_status_ico.setBackground(getResources().getDrawable(R.drawable.b_goosorderdetailheadfinish));
                iv_ordertype.setBackground(getResources().getDrawable(R.drawable.ic_already_complte));
            }

            tv_order_status.setText(orderResponse.statusStr);
            tv_order_num.setText(orderResponse.orderNum);
            tv_order_number.setText(orderResponse.orderNum);
            // The same total price fills the pay, goods total and paid amount fields, each
            // formatted by NumberUtils.resetPrice with a ¥ prefix.
            tv_need_pay.setText("¥" + NumberUtils.resetPrice(orderResponse.getTotalPrice()));
            tv_goods_total_price.setText("¥" + NumberUtils.resetPrice(orderResponse.getTotalPrice()));
            tv_pay_price.setText("¥" + NumberUtils.resetPrice(orderResponse.getTotalPrice()));
            // Example: a total count of 3 shows a horizontal strip with the multi layout, the
            // summary row and 共3件; a count of 1 or less uses a vertical list with the single
            // layout and hides the summary row.
            if (orderResponse.getTotalCount() > 1) {
                // 多个商品
                shopListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                layoutId = R.layout.sub_item_goods_info_more;
                linear_goods.setVisibility(View.VISIBLE);
                tv_list_all_price.setText("¥" + NumberUtils.resetPrice(orderResponse.getTotalPrice()));
                tv_goods_count.setText("共" + orderResponse.getTotalCount() + "件");

            } else {
                //单个商品
                shopListView.setLayoutManager(new LinearLayoutManager(this));
                layoutId = R.layout.sub_item_goods_info_single;
                linear_goods.setVisibility(View.GONE);
                // With one item the order total is copied onto that item so the single layout can
                // show it; this needs the goods list to hold at least one entry.
                orderResponse.getGoodsInfoList().get(0).setTotalPrice(orderResponse.getTotalPrice());
            }
            if (orderResponse.source!=null){
                tv_order_source.setText(orderResponse.source);
            }
            tv_custome_name.setText(orderResponse.customName);
            cusPhone = orderResponse.customPhone;
            tv_custome_phone.setText(NumberUtils.getPhone(orderResponse.customPhone));
            // The adapter is given the order's own goods list, including any price written onto
            // its first entry above.
            final SubGoodsOrderAdapter subGoodsOrderAdapter = new SubGoodsOrderAdapter(GoodsOrderDetailActivity.this, orderResponse.getGoodsInfoList(), layoutId);
            shopListView.setAdapter(subGoodsOrderAdapter);

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_phone: //打电话
                // The button does nothing until initStaticData has stored a phone; the raw number,
                // not the formatted text, is passed to midNumBind.
                if (cusPhone != null) {
                    BindPhonePresenterCompl bindPhonePresenterCompl = new BindPhonePresenterCompl(this);
                    bindPhonePresenterCompl.midNumBind(cusPhone);
                }
                break;
            case R.id.tv_copy:
                // Copies the order number as currently shown in tv_order_num, which holds
                // orderResponse.orderNum after initStaticData.
                Utils.CopyText(this, tv_order_num.getText().toString());
                ToastUtils.showLong("复制成功");
                break;
            default:
                break;
        }

    }

    /**
     * Runs a timer for the given milliseconds ticking every 1000 ms; each tick shows the remaining
     * whole seconds through DateUtils.formatLongToTimeStr, and onFinish does nothing.
     */
    private void payCountdown(Long countdown) {
        mCountDownTimer = new MyCountDownTimer(countdown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String str = DateUtils.formatLongToTimeStr(millisUntilFinished / 1000);
                tv_surplus_pay_time.setText(str);
            }

            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing into the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
