/*
 * Shows the details of one goods order. initStaticData reads the order number and a status label
 * from the intent, maps the status to a request type and asks the presenter for the order.
 * upDateGoodsInfo then fills the views. An order awaiting payment gets a live payment countdown,
 * and other orders get a submit or payment timestamp; the goods rows are appended to the adapter.
 * The countdown timer is kept in a field so onDestroy can cancel it.
 */
package com.mivalin.beautyshop.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.order.BeaucitianGoodsOrderResponse;
import com.mivalin.beautyshop.ui.customer.adapter.BeaucitianGoodsOrdAdapter;
import com.mivalin.beautyshop.util.DateUtils;
import com.mivalin.beautyshop.util.MyCountDownTimer;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单详情
 */
public class BeauticianGoodsOrdDetailsActivity extends BaseActivity<BeaucitianGoodsOrdPresenterCompl> implements ICustomerContacts.IBeaucitianGoodsOrdView  {

    private RecyclerView recyclerview;
    private BeaucitianGoodsOrdAdapter adapter;
    private List<BeaucitianGoodsOrderResponse.GoodsBrands> goodsBrands;

    /**
     * status is display text taken from the intent, not from the response. It decides both the
     * request type and which time block is shown.
     */
    private String ord_num,status;// 订单编号、状态
    /**
     * 0 for "待付款" (awaiting payment) or "已取消" (cancelled), and 1 for any other status. It is sent
     * as the last path segment of the request.
     */
    private int type ;

    /**
     * Created only for an unpaid order whose payment deadline is still ahead.
     */
    private MyCountDownTimer mCountDownTimer;  //支付倒计时

    private TextView tv_order_status,tv_surplus_pay_time,tv_need_pay,tv_order_num,tv_time_text,tv_pay_time,tv_store,tv_pay_way,tv_logistics_way,tv_pay_money,tv_freight,tv_order_source;
    private LinearLayout linear_order_pay_time,layout_pay_time;


    @Override
    public int getLayoutId() {
        return R.layout.activity_beaucitian_goodsord_details ;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("订单详情");
        createPresenter(new BeaucitianGoodsOrdPresenterCompl(this));
        tv_order_status = findViewById(R.id.tv_order_status);
        linear_order_pay_time = findViewById(R.id.linear_order_pay_time);
        tv_surplus_pay_time = findViewById(R.id.tv_surplus_pay_time);
        tv_need_pay = findViewById(R.id.tv_need_pay);
        recyclerview = findViewById(R.id.recyclerview);
        tv_order_num = findViewById(R.id.tv_order_num);
        layout_pay_time = findViewById(R.id.layout_pay_time);
        tv_time_text = findViewById(R.id.tv_time_text);
        tv_pay_time = findViewById(R.id.tv_pay_time);
        tv_store = findViewById(R.id.tv_store);
        tv_pay_way = findViewById(R.id.tv_pay_way);
        tv_logistics_way = findViewById(R.id.tv_logistics_way);
        tv_pay_money = findViewById(R.id.tv_pay_money);
        tv_freight = findViewById(R.id.tv_freight);
        tv_order_source = findViewById(R.id.tv_order_source);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        ord_num = intent.getExtras().getString("ord_num");
        status = intent.getExtras().getString("status");
        if("待付款".equals(status) || "已取消".equals(status)){
            type = 0 ;
        }else{
            type = 1 ;
        }
        mPresenter.getGoodsInfo(ord_num, type);
        goodsBrands = new ArrayList<>();
        adapter = new BeaucitianGoodsOrdAdapter(this,goodsBrands,R.layout.item_goods_brands);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void upDateGoodsInfo(BeaucitianGoodsOrderResponse goodsOrderResponse) {
        // A null payload leaves every view unchanged.
        if(goodsOrderResponse != null){
            tv_order_status.setText(status);
            if("待付款".equals(status)){
                linear_order_pay_time.setVisibility(View.VISIBLE);
                layout_pay_time.setVisibility(View.GONE);
                // The deadline is found in three steps. The submit time is formatted as
                // "yyyy-MM-dd HH:mm:ss", DateUtils.addDate adds 24 to it, and the result is parsed
                // back to milliseconds.
                long date = DateUtils.stringToLong(DateUtils.addDate(DateUtils.longToString(goodsOrderResponse.getSubmitTime(),"yyyy-MM-dd HH:mm:ss"),24),"yyyy-MM-dd HH:mm:ss");
                Long currentMillis = DateUtils.getCurrentMillis();
                // For example, a deadline 90,000 ms ahead starts a 90-second countdown. A deadline
                // already passed just shows "00:00" and no timer is created.
                if(date > currentMillis){
                    payCountdown(date - currentMillis);
                }else{
                    tv_surplus_pay_time.setText("00:00");
                }
                // The total price text is parsed with Integer.valueOf, which throws
                // NumberFormatException on non-numeric text. NumberUtils.resetPrice then formats
                // it.
                tv_need_pay.setText("¥" + NumberUtils.resetPrice(Integer.valueOf(goodsOrderResponse.getTotalPrice())));
            }else{
                // Cancelled orders show the submit time, and all other non-pending orders show the
                // payment time.
                if("已取消".equals(status)){
                    tv_time_text.setText("提交时间");
                    tv_pay_time.setText(DateUtils.longToString(goodsOrderResponse.getSubmitTime(),"yyyy-MM-dd HH:mm:ss"));
                }else{
                    tv_time_text.setText("付款时间");
                    tv_pay_time.setText(DateUtils.longToString(goodsOrderResponse.getPayTime(),"yyyy-MM-dd HH:mm:ss"));
                }
                layout_pay_time.setVisibility(View.VISIBLE);
                linear_order_pay_time.setVisibility(View.GONE);
            }

            //商品列表
            if(goodsOrderResponse.getGoodsBrands() != null && goodsOrderResponse.getGoodsBrands().size()>0){
                goodsBrands.addAll(goodsOrderResponse.getGoodsBrands());
                adapter.notifyDataSetChanged();
            }
            //来源
            if(goodsOrderResponse.getOrderSource() == 1){
                tv_order_source.setText("DAVID KKM");
            }else{
                tv_order_source.setText("智慧购物机");
            }

            tv_order_num.setText(goodsOrderResponse.getOrderNum());
            tv_store.setText(goodsOrderResponse.getStoreName());
            // Payment method, shipping method and freight are fixed text, not values from the
            // response.
            tv_pay_way.setText("在线支付");
            tv_logistics_way.setText("普通快递");
            tv_pay_money.setText("¥" + NumberUtils.resetPrice(Integer.valueOf(goodsOrderResponse.getTotalPrice())));
            tv_freight.setText("包邮");
        }
    }

    /**
     * 支付倒计时
     */
    private void payCountdown(Long millisInFuture ) {
        // The timer ticks every 1000 ms. Each tick drops the milliseconds before formatting, so
        // 59,999 ms shows as 59 seconds.
        mCountDownTimer = new MyCountDownTimer(millisInFuture, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                String text = DateUtils.formatLongToTimeStr(millisUntilFinished/1000);
                tv_surplus_pay_time.setText(text);
            }
            @Override
            public void onFinish() { }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from writing into views after the activity is destroyed.
        // Orders with no timer skip this step.
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
    }
}
