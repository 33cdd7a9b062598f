/*
 * Shows the detail screen for one privilege order. The launch intent supplies the order id and
 * status, and the status picks a header label. The presenter's getvipOrderProInfo then fetches the
 * order and calls updateOrderInfo back, which fills the views and stores the customer phone. The
 * phone icon and the copy label depend on what that callback has filled in. initStaticData uses
 * the views and presenter that initStaticView creates, so it must run after it.
 */
package com.mivalin.beautyshop.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.order.ProOrderDetailResponse;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.Utils;

import me.bzcoder.easyglide.EasyGlide;

public class PrivilegeOrderDetailActivity extends BaseActivity<ProOrderPresenterCompl> implements IOrderContacts.IProOrderDetailView {

    private TextView tv_all_status;
    private TextView tv_custom_name, tv_custom_phone;
    private ImageView iv_phone;
    private ImageView img_project_pic;
    private TextView tv_project_name, tv_single_price, tv_order_num;
    private TextView tv_pay_time, tv_copy, tv_source;
    /**
     * Order id read from the launch extras and sent to getvipOrderProInfo; a missing extra reads
     * as 0.
     */
    private int detailId;
    /**
     * Raw customer phone from the last response, kept unformatted for the call binding; it stays
     * null until a response with a phone arrives.
     */
    private String cusPhone;
    /**
     * Status from the launch extras; only the value 2 counts as completed, both for the header
     * label and for showing the pay time.
     */
    private int orderStatus;
    private int incomeMoney;
    private String flowTypeStr;
    @Override
    public int getLayoutId() {
        return R.layout.activity_privilege_order_detail;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("订单详情");
        // The presenter must exist before initStaticData calls mPresenter, and it is given this
        // activity as its context.
        createPresenter(new ProOrderPresenterCompl(this));
        tv_all_status = (TextView) findViewById(R.id.tv_all_status);
        img_project_pic = (ImageView) findViewById(R.id.img_project_pic);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        tv_single_price = (TextView) findViewById(R.id.tv_single_price);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_custom_name = (TextView) findViewById(R.id.tv_custom_name);
        tv_custom_phone = (TextView) findViewById(R.id.tv_custom_phone);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        tv_source = (TextView) findViewById(R.id.tv_source);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        // Both clicks are routed to this activity's onClick, which tells them apart by view id.
        tv_copy.setOnClickListener(this);
        iv_phone.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent t, Bundle savedInstanceState) {
        super.initStaticData(t, savedInstanceState);
        // getExtras() is used without a null check, so this screen expects to be launched with
        // extras.
        detailId = t.getExtras().getInt("detailId");
        incomeMoney = t.getExtras().getInt("incomeMoney");
        flowTypeStr = t.getExtras().getString("flowTypeStr");

        orderStatus = t.getExtras().getInt("orderStatus");
        // Any status other than 2, including a missing extra (0), shows the second label.
        if (orderStatus == 2) {
            tv_all_status.setText("已完成");
        } else {
            tv_all_status.setText("待支付");
        }
        // The request is asynchronous; the views below the header stay at their layout defaults
        // until updateOrderInfo runs.
        mPresenter.getvipOrderProInfo(detailId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_phone:
                // Before the response arrives, or when it carried no phone, tapping the icon does
                // nothing.
                if (cusPhone != null) {
                    BindPhonePresenterCompl bindPhonePresenterCompl = new BindPhonePresenterCompl(this);
                    bindPhonePresenterCompl.midNumBind(cusPhone);
                }
                break;
            case R.id.tv_copy:
                // Copies whatever the order-number view shows at the moment, so a tap before the
                // response copies the layout's default text.
                Utils.CopyText(this, tv_order_num.getText().toString());
                ToastUtils.showLong("复制成功");
                break;
        }

    }

    @Override
    public void updateOrderInfo(ProOrderDetailResponse orderProjectResponse) {
        tv_order_num.setText(orderProjectResponse.orderNum + "");
        // When payTime is null the pay-time view is left untouched for either status; when it is
        // present, a non-completed order still shows a placeholder instead.
        if (orderProjectResponse.payTime != null) {
            if (orderStatus == 2) {
                tv_pay_time.setText(orderProjectResponse.payTime);
            } else {
                tv_pay_time.setText("暂无");
            }
        }
        // EasyGlide loads the item image into the view asynchronously, separately from the text
        // fields.
        EasyGlide.loadImage(this,orderProjectResponse.itemImg,img_project_pic);
        tv_project_name.setText(orderProjectResponse.itemName);
        // itemPrice goes through Integer.valueOf into NumberUtils.resetPrice, and the result is
        // shown after a yuan sign.
        tv_single_price.setText("¥" + NumberUtils.resetPrice(Integer.valueOf(orderProjectResponse.itemPrice)));
        if (orderProjectResponse.cusName != null) {
            tv_custom_name.setText(orderProjectResponse.cusName);
        }
        // Unlike the customer fields, sourceName is set without a null check.
        tv_source.setText(orderProjectResponse.sourceName);
        if (orderProjectResponse.cusPhone != null) {
            // Storing the phone here is what enables the call icon; the view shows the
            // NumberUtils.getPhone form of it.
            cusPhone = orderProjectResponse.cusPhone;
            tv_custom_phone.setText(NumberUtils.getPhone(orderProjectResponse.cusPhone));
        }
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
