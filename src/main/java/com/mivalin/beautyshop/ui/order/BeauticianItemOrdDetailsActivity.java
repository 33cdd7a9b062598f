/*
 * Shows the details of one order for a beautician. The screen reads an order id from the launching
 * intent, asks BeauticianItemOrdDetailsPreCompl for the record, and fills its views when upDateUi
 * is called back with the response. The customer's phone number from that response is kept so that
 * tapping the phone icon can hand it to BindPhonePresenterCompl.midNumBind.
 */
package com.mivalin.beautyshop.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.order.BeauticianItemOrdDetailsResponse;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.ViewUtils;

import me.bzcoder.easyglide.EasyGlide;

public class BeauticianItemOrdDetailsActivity extends BaseActivity<BeauticianItemOrdDetailsPreCompl> implements IOrderContacts.IBeauticianItemOrdDetailsView {

    private ImageView iv_itemimg;
    private TextView tv_itemname;
    private TextView tv_price;
    private TextView tv_num;
    private TextView tv_order_money;
    private TextView tv_voucher_money;
    private TextView tv_balance_money;
    private TextView tv_paymoney;
    private TextView tv_name;
    private TextView tv_phone;
    private ImageView iv_phone;
    private TextView tv_order_num;
    private TextView tv_pay_time;
    private TextView tv_source;
    /**
     * Order id from the launching intent, sent with the details request.
     */
    private int id;
    /**
     * Set only once upDateUi receives a non-null customer phone; until then, tapping the phone
     * icon does nothing.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautician_itemorddetails;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("订单详情");
        // The presenter must exist before initStaticData runs, because that method calls
        // mPresenter straight away.
        createPresenter(new BeauticianItemOrdDetailsPreCompl(this));
        iv_itemimg = (ImageView) findViewById(R.id.iv_itemimg);
        tv_itemname = (TextView) findViewById(R.id.tv_itemname);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_order_money = (TextView) findViewById(R.id.tv_order_money);
        tv_voucher_money = (TextView) findViewById(R.id.tv_voucher_money);
        tv_balance_money = (TextView) findViewById(R.id.tv_balance_money);
        tv_paymoney = (TextView) findViewById(R.id.tv_paymoney);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_source = (TextView) findViewById(R.id.tv_source);
        // Taps are routed to this activity's own onClick override.
        iv_phone.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Without extras no request is sent, and the views keep their layout defaults; a missing
        // id key reads as 0.
        if (intent.getExtras() != null) {
            id = intent.getExtras().getInt("id");
            mPresenter.ItemOrdDetails(id);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_phone:
                if (phone != null) {
                    BindPhonePresenterCompl bindPhonePresenterCompl = new BindPhonePresenterCompl(this);
                    bindPhonePresenterCompl.midNumBind(phone);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void upDateUi(BeauticianItemOrdDetailsResponse beauticianItemOrdDetails) {
        if (beauticianItemOrdDetails != null) {
            EasyGlide.loadRoundCornerImage(this, beauticianItemOrdDetails.item_img,
                    ViewUtils.dip2px(this, 5), 0, iv_itemimg);
            if (beauticianItemOrdDetails.item_name != null) {
                tv_itemname.setText(beauticianItemOrdDetails.item_name);
            }
            // Amounts are formatted by NumberUtils.resetPrice and prefixed with the yuan sign, and
            // deductions carry a leading minus.
            tv_price.setText("¥" + NumberUtils.resetPrice(beauticianItemOrdDetails.price));
            tv_num.setText("X" + beauticianItemOrdDetails.number);
            tv_order_money.setText("¥" + NumberUtils.resetPrice(beauticianItemOrdDetails.real_money));
            tv_voucher_money.setText("-¥" + NumberUtils.resetPrice(beauticianItemOrdDetails.money));
            // The balance and red_money amounts are shown together as one deduction line.
            tv_balance_money.setText("-¥" + NumberUtils.resetPrice(beauticianItemOrdDetails.balance_money + beauticianItemOrdDetails.red_money));
            tv_paymoney.setText("¥" + NumberUtils.resetPrice(beauticianItemOrdDetails.pay_money));
            // A null or empty customer name falls back to the phone number as formatted by
            // NumberUtils.getPhone.
            if (beauticianItemOrdDetails.custom_name != null&&!"".equals(beauticianItemOrdDetails.custom_name)) {
                tv_name.setText(beauticianItemOrdDetails.custom_name);
            }else{
                tv_name.setText(NumberUtils.getPhone(beauticianItemOrdDetails.custom_phone));
            }
            // Views guarded by null checks keep their previous text when the field is missing.
            if (beauticianItemOrdDetails.custom_phone != null) {
                phone = beauticianItemOrdDetails.custom_phone;
                tv_phone.setText(beauticianItemOrdDetails.custom_phone);
            }
            tv_order_num.setText(beauticianItemOrdDetails.ord_num);
            if (beauticianItemOrdDetails.pay_time != null) {
                tv_pay_time.setText(beauticianItemOrdDetails.pay_time);
            }
            // The source is fixed text, not taken from the response.
            tv_source.setText("SAMPLE SHOP");
        }
    }
}
