/*
 * Shows one goods order. initStaticView finds the views and creates the presenter, and
 * initStaticData sends the detailId extra to getGoodsInfo. The presenter answers through
 * updateGoodsInfo, which fills the header, price, customer and goods-list views. The number of
 * goods decides both the RecyclerView orientation and the row layout given to
 * SubGoodsOrderAdapter. The phone icon's click handler uses the customer phone stored by that
 * callback, and the copy button reads back the order number the callback wrote. Every other
 * IMoneyMangerView callback does nothing here.
 */
package com.mivalin.beautyshop.ui.moneymanager;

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
import com.mivalin.beautyshop.bean.response.manager.BeautifyBalanceRespose;
import com.mivalin.beautyshop.bean.response.manager.MoneyManagerResponse;
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.ui.order.adapter.SubGoodsOrderAdapter;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.Utils;

//商品订单详情
public class MoneyGoodsOrderDetailActivity extends BaseActivity<MoneyManagerPresenterCompl> implements IMoneyManagerContacts.IMoneyMangerView {

    private RecyclerView shopListView;
    private ImageView img_status_ico;
    private TextView tv_order_status;
    private TextView tv_need_pay;
    private TextView tv_pay_name;
    private LinearLayout linear_order_pay_time;
    private TextView tv_list_all_price;
    private LinearLayout linear_goods;
    private TextView tv_goods_count;
    private TextView tv_order_num;
    private TextView tv_goods_name;
    private ImageView iv_ordertype;
    private TextView tv_order_number;
    private TextView tv_order_create_time;
    private TextView tv_pay_type;
    private TextView tv_send_type;
    private TextView tv_goods_total_price;
    private TextView tv_freight;
    private TextView tv_pay_price;
    private TextView tv_time_text;
    private TextView tv_order_source;
    private ImageView iv_phone;
    private TextView tv_copy;

    /**
     * Row layout chosen in updateGoodsInfo from the goods count and handed to the adapter created
     * at the end of that method.
     */
    private int layoutId;
    private TextView tv_custome_name;
    private TextView tv_custome_phone;
    private String cusPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_order_detail;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new MoneyManagerPresenterCompl(this));
        initToolBar("订单详情");

        shopListView = (RecyclerView)findViewById(R.id.goodsRecycleView);
        img_status_ico =(ImageView)findViewById(R.id.img_status_ico);

        tv_order_status =(TextView)findViewById(R.id.tv_order_status);

        tv_need_pay =(TextView)findViewById(R.id.tv_need_pay);
        tv_pay_name=(TextView)findViewById(R.id.tv_pay_name);
        linear_order_pay_time =(LinearLayout)findViewById(R.id.linear_order_pay_time);
        tv_list_all_price =(TextView)findViewById(R.id.tv_list_all_price);

        linear_goods =(LinearLayout)findViewById(R.id.linear_goods);
        tv_goods_count =(TextView)findViewById(R.id.tv_goods_count);
        tv_order_num =(TextView)findViewById(R.id.tv_order_num);
        // This field is bound to the view with id tv_store_name and is filled with the order's
        // brandName.
        tv_goods_name =(TextView)findViewById(R.id.tv_store_name);
        iv_ordertype =(ImageView)findViewById(R.id.iv_ordertype);
        tv_order_number = (TextView)findViewById(R.id.tv_order_number);
        tv_order_create_time =(TextView)findViewById(R.id.tv_order_create_time);
        tv_pay_type =(TextView)findViewById(R.id.tv_pay_type);
        tv_send_type =(TextView)findViewById(R.id.tv_send_type);
        tv_goods_total_price =(TextView)findViewById(R.id.tv_goods_total_price);
        tv_freight =(TextView)findViewById(R.id.tv_freight);
        tv_pay_price =(TextView)findViewById(R.id.tv_pay_price);
        tv_time_text =(TextView)findViewById(R.id.tv_time_text);
        tv_order_source =(TextView)findViewById(R.id.tv_order_source);

        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        tv_copy = (TextView) findViewById(R.id.tv_copy);

        tv_custome_name = (TextView) findViewById(R.id.tv_custome_name);
        tv_custome_phone = (TextView) findViewById(R.id.tv_custome_phone);

        // The list is horizontal until updateGoodsInfo replaces the manager once the goods count
        // is known; nested scrolling is disabled for this list.
        shopListView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        shopListView.setNestedScrollingEnabled(false);

        // The activity is the click listener for both views; onClick lets the base class handle
        // the click first, then dispatches on the view id.
        tv_copy.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        int detailId = intent.getExtras().getInt("detailId");
        mPresenter.getGoodsInfo(detailId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_phone:
                // Tapping does nothing until updateGoodsInfo has stored a phone number in
                // cusPhone.
                if( cusPhone != null ){
                    BindPhonePresenterCompl bindPhonePresenterCompl = new BindPhonePresenterCompl(this);
                    bindPhonePresenterCompl.midNumBind(cusPhone);
                }
                break;
            case R.id.tv_copy:
                // Copies whatever tv_order_num shows: the order number once updateGoodsInfo has
                // run, or the layout's text before that. The toast is shown either way.
                Utils.CopyText(this,tv_order_num.getText().toString()) ;
                ToastUtils.showLong("复制成功");
                break;
        }
    }

    @Override
    public void updateGoodsInfo(BossGoodsOrderResponse bossGoodsOrderResponse) {
        // The labels and the hidden pay-time row are reset on every update, and
        // tv_order_create_time is given payTime under the label set in tv_time_text.
        tv_time_text.setText("付款时间：");
        linear_order_pay_time.setVisibility(View.GONE);
        tv_pay_name.setText("实付款：");
        tv_order_create_time.setText(bossGoodsOrderResponse.payTime);
        // brandName and source are written only when present, so a null leaves the layout's
        // default text in place.
        if(bossGoodsOrderResponse.brandName !=null){
            tv_goods_name.setText(bossGoodsOrderResponse.brandName);
        }
        if(bossGoodsOrderResponse.source !=null){
            tv_order_source.setText(bossGoodsOrderResponse.source);
        }
        tv_order_status.setText(bossGoodsOrderResponse.statusView);
        tv_order_num.setText(bossGoodsOrderResponse.orderNum);
        tv_order_number.setText(bossGoodsOrderResponse.orderNum);
        // The same payMoney figure fills all three price views, each prefixed with ¥.
        tv_need_pay.setText("¥" + NumberUtils.resetPrice(bossGoodsOrderResponse.getPayMoney()));
        tv_goods_total_price.setText("¥" + NumberUtils.resetPrice(bossGoodsOrderResponse.getPayMoney()));
        tv_pay_price.setText("¥" + NumberUtils.resetPrice(bossGoodsOrderResponse.getPayMoney()));
        // With more than one item, the list becomes a horizontal strip using the "more" row
        // layout, and the summary row is shown with totalPrice and the count; for example, three
        // items give "共3件". Otherwise the list is vertical with the "single" row layout, the
        // summary row is hidden, and the first item's priceTotal is overwritten with the order's
        // payMoney so that row shows the amount paid.
        if (bossGoodsOrderResponse.getGoodsInfos().size() > 1 ) {
            shopListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            layoutId = R.layout.sub_item_goods_info_more;
            linear_goods.setVisibility(View.VISIBLE);
            tv_list_all_price.setText("¥" + NumberUtils.resetPrice(bossGoodsOrderResponse.getTotalPrice()));
            tv_goods_count.setText("共" + bossGoodsOrderResponse.getGoodsInfos().size() + "件");
        }else{
            shopListView.setLayoutManager(new LinearLayoutManager(this));
            layoutId = R.layout.sub_item_goods_info_single;
            linear_goods.setVisibility(View.GONE);
            bossGoodsOrderResponse.getGoodsInfos().get(0).setPriceTotal(bossGoodsOrderResponse.getPayMoney());
        }
        // statusView is matched against five fixed status texts to pick the header background and
        // the status icon. The 待发货 and 待收货 texts share one header image, and any other text leaves
        // both backgrounds unchanged.
        if(bossGoodsOrderResponse.statusView.equals("已取消")){
            img_status_ico.setBackground(getResources().getDrawable(R.drawable.b_goosorderdetailheadcancel));
            iv_ordertype.setBackground(getResources().getDrawable(R.drawable.ic_already_cancel));
        }else if(bossGoodsOrderResponse.statusView.equals("待付款")){
            img_status_ico.setBackground(getResources().getDrawable(R.drawable.b_goosorderdetailheadpay));
            iv_ordertype.setBackground(getResources().getDrawable(R.drawable.ic_wait_pay));
        }else if(bossGoodsOrderResponse.statusView.equals("待发货")){
            img_status_ico.setBackground(getResources().getDrawable(R.drawable.b_goosorderdetailheadfahuo));
            iv_ordertype.setBackground(getResources().getDrawable(R.drawable.ic_wait_send_goods));
        }else if(bossGoodsOrderResponse.statusView.equals("待收货")){
            img_status_ico.setBackground(getResources().getDrawable(R.drawable.b_goosorderdetailheadfahuo));
            iv_ordertype.setBackground(getResources().getDrawable(R.drawable.ic_wait_accept_goods));
        }else if(bossGoodsOrderResponse.statusView.equals("已完成")){
            img_status_ico.setBackground(getResources().getDrawable(R.drawable.b_goosorderdetailheadfinish));
            iv_ordertype.setBackground(getResources().getDrawable(R.drawable.ic_already_complte));
        }
        tv_custome_name.setText(bossGoodsOrderResponse.customName);
        // Stores the raw number for the phone icon; only the displayed copy is formatted by
        // NumberUtils.getPhone.
        cusPhone = bossGoodsOrderResponse.customPhone;
        tv_custome_phone.setText(NumberUtils.getPhone(bossGoodsOrderResponse.customPhone));
        // A new adapter is created on each update with the layoutId chosen above, so this line
        // must come after the goods-count branch.
        SubGoodsOrderAdapter subGoodsOrderAdapter =new SubGoodsOrderAdapter( this, bossGoodsOrderResponse.getGoodsInfos(), layoutId);
        shopListView.setAdapter(subGoodsOrderAdapter);
    }

    /**
     * Required by IMoneyMangerView; this screen only calls getGoodsInfo, so this and the remaining
     * callbacks are left empty.
     */
    @Override
    public void fundManagemenList(NewMoneyManagerRespose newMoneyManagerRespose) {

    }

    @Override
    public void updateUI(MoneyManagerResponse moneyManagerResponse) {

    }

    @Override
    public void updateMoneyList(BeautifyBalanceRespose beautifyBalance) {

    }

    @Override
    public void notResultData() {

    }

    @Override
    public void CashWithdrawalInfo(CashWithdrawalInfoResponse cashWithdrawalInfoResponse) {

    }

    @Override
    public void noCashWithdrawalInfo() {

    }
}
