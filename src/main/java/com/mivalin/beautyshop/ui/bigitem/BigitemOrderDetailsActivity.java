/*
 * Shows one large-item order and lets the shop confirm that its service is finished with a code
 * from the customer. initStaticView binds the views and initStaticData creates the
 * presenter-driven load, the stage adapter and the confirmation dialog; the presenter calls back
 * into OrderDetails, ServiceConfirm or ServiceConfirmError. Tapping the complete card opens the
 * dialog and wires the code input, whose finished value is kept in code until confirm or cancel. A
 * successful confirmation reloads the details, so OrderDetails is run again over the same
 * stageList the adapter displays.
 */
package com.mivalin.beautyshop.ui.bigitem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.bigitem.BigItemOrdDetailsResponse;
import com.mivalin.beautyshop.bean.response.bigitem.BigItemOrderResponse;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.VerificationCodeView;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class BigitemOrderDetailsActivity extends BaseActivity<BigItemPresenterCompl> implements BigItemContacts.IBigItemView{
    private String orderId;
    private TextView tv_status,tv_name,tv_price,tv_deposit_text,tv_deposit,tv_surplus_text,tv_surplus,tv_money,
            tv_upgrade_text,tv_upgrade,tv_custom_name,tv_custom_phone,tv_errortext;
    private ImageView img_pic, iv_phone;
    private CardView ser_complete;
    private RecyclerView recyclerview;
    private LinearLayout layout_orderdetails, layout_surplus, layout_upgrade;
    /**
     * Same list instance handed to OrderStageAdapter, so OrderDetails refills it in place rather
     * than replacing it.
     */
    private List<BigItemOrdDetailsResponse.StageList> stageList;
    private OrderStageAdapter adapter;
    private CenterDialog dialog;
    private VerificationCodeView codeView;
    /**
     * code holds the last completed entry from the code view, or null after a submit or cancel;
     * cusPhone is the raw phone from the latest details response.
     */
    private String code, cusPhone;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bigitem_orderdetails;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new BigItemPresenterCompl(this));
        initToolBar("订单详情");
        tv_status = (TextView) findViewById(R.id.tv_status);
        ser_complete = (CardView) findViewById(R.id.ser_complete);
        img_pic= (ImageView)findViewById(R.id.img_pic) ;
        tv_name = (TextView)findViewById(R.id.tv_name) ;
        tv_price= (TextView)findViewById(R.id.tv_price) ;
        layout_orderdetails = (LinearLayout) findViewById(R.id.layout_orderdetails);
        tv_deposit_text = (TextView) findViewById(R.id.tv_deposit_text);
        tv_deposit = (TextView) findViewById(R.id.tv_deposit);
        layout_surplus = (LinearLayout) findViewById(R.id.layout_surplus);
        tv_surplus_text = (TextView) findViewById(R.id.tv_surplus_text);
        tv_surplus = (TextView) findViewById(R.id.tv_surplus);
        layout_upgrade = (LinearLayout) findViewById(R.id.layout_upgrade);
        tv_upgrade_text = (TextView) findViewById(R.id.tv_upgrade_text);
        tv_upgrade = (TextView) findViewById(R.id.tv_upgrade);
        tv_money = (TextView) findViewById(R.id.tv_money);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_custom_name= (TextView)findViewById(R.id.tv_custom_name) ;
        tv_custom_phone= (TextView)findViewById(R.id.tv_custom_phone) ;
        iv_phone= (ImageView)findViewById(R.id.iv_phone) ;
        ser_complete.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Throws if the launching intent carries no extras.
        orderId = intent.getExtras().getString("orderId");
        mPresenter.yimeiOrderDetails(orderId);
        stageList = new ArrayList<>();
        // recyclerview must already be bound by initStaticView, or setting the adapter here fails.
        adapter = new OrderStageAdapter(this, stageList, R.layout.item_order_stage);
        recyclerview.setAdapter(adapter);
        // The id array order decides getViewList indexes used later: index 0 is the code input and
        // index 1 is the error text.
        dialog = new CenterDialog(this, R.layout.dialog_bigitem_complete, new int[]
                {R.id.et_code,R.id.tv_errortext,R.id.tv_cancel, R.id.tv_confirm});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        // Code stays null until the code view reports completion, so a partly
                        // typed code counts as empty.
                        if (code!=null&&!code.equals("")) {
                            // Codes shorter than four characters are rejected locally and never
                            // sent.
                            if (code.length()< 4) {
                                ToastUtils.showLong("请输入正确服务完成码");
                            }else {
                                mPresenter.yimeiServiceConfirm(orderId,code);
                                // The input is cleared right after the request is sent, so a retry
                                // after an error needs a fresh code.
                                codeView.setEmpty();
                                code = null;
                            }
                        }else{
                            ToastUtils.showLong("请输入客户订单的服务完成码");
                        }
                        break;
                    // Cancel resets both the view and the stored code so a later open starts
                    // empty.
                    case R.id.tv_cancel:
                        codeView.setEmpty();
                        code = null;
                        dialog.dismiss();
                        break;
                }
            }
        },false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_phone://联系客户
                // Nothing happens until a details response has supplied a phone.
                if (cusPhone!=null){
                    BindPhonePresenterCompl phonePresenterCompl=new BindPhonePresenterCompl(this);
                    phonePresenterCompl.midNumBind(cusPhone);
                }
                break;
            case R.id.ser_complete:
                dialog.show();
                // tv_errortext is only looked up in ServiceConfirmError, so it is null on the
                // first open and the error from a previous attempt is hidden here.
                if (tv_errortext!=null){
                    tv_errortext.setVisibility(View.GONE);
                }
                // The listener is attached again on each open, replacing the previous one; only
                // onComplete stores anything.
                codeView = (VerificationCodeView) dialog.getViewList().get(0).findViewById(R.id.et_code);
                codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
                    @Override
                    public void onTextChange(View view, String content) {
                    }

                    @Override
                    public void onComplete(View view, String content) {
                        code=content;
                    }
                });
                break;
        }
    }

    @Override
    public void ServiceConfirm() {
        dialog.dismiss();
        ToastUtils.showLong("服务完成");
        // Reloading updates the status, which hides the complete card once the order leaves status
        // 2.
        mPresenter.yimeiOrderDetails(orderId);
    }

    @Override
    public void ServiceConfirmError() {
        if (dialog.isShowing()) {
            // The error is shown only while the dialog is open; a failure after dismissal shows
            // nothing.
            tv_errortext = (TextView) dialog.getViewList().get(1).findViewById(R.id.tv_errortext);
            tv_errortext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OrderList(List<BigItemOrderResponse> bigItemOrderResponses) {

    }

    @Override
    public void OrderDetails(BigItemOrdDetailsResponse data) {
        if (data!=null){
            // Clearing first keeps stages from being appended twice when details are reloaded
            // after a confirmation.
            if (stageList.size()>0){
                stageList.clear();
            }
            tv_status.setText(data.statusView);
            EasyGlide.loadRoundCornerImage(this, data.itemImg, img_pic);
            tv_name.setText(data.itemName);
            tv_price.setText("¥" +NumberUtils.resetPrice(data.itemPrice));
            // Only status 2 offers the complete card; every other status hides it.
            if (data.status==2){
                ser_complete.setVisibility(View.VISIBLE);
            }else{
                ser_complete.setVisibility(View.GONE);
            }
            // The payment breakdown is hidden for status 4 or when there are no stages; index 0
            // always fills the deposit row.
            if (data.status!=4&&data.stageList.size()>0){
                layout_orderdetails.setVisibility(View.VISIBLE);
                tv_deposit_text.setText(data.stageList.get(0).title);
                tv_deposit.setText("¥" + NumberUtils.resetPrice(data.stageList.get(0).payMoney));
                tv_money.setText("¥" + NumberUtils.resetPrice(data.allMoney));
                // Rows follow stage count: with 3 stages, indexes 1 and 2 fill the surplus and
                // upgrade rows; with 2, only surplus shows; with 1, only the deposit row remains.
                if (data.stageList.size()==3){
                    layout_surplus.setVisibility(View.VISIBLE);
                    layout_upgrade.setVisibility(View.VISIBLE);
                    tv_surplus_text.setText(data.stageList.get(1).title);
                    tv_surplus.setText("¥" + NumberUtils.resetPrice(data.stageList.get(1).payMoney));
                    tv_upgrade_text.setText(data.stageList.get(2).title);
                    tv_upgrade.setText("¥" +NumberUtils.resetPrice(data.stageList.get(2).payMoney));
                }else if (data.stageList.size()==2){
                    layout_surplus.setVisibility(View.VISIBLE);
                    layout_upgrade.setVisibility(View.GONE);
                    tv_surplus_text.setText(data.stageList.get(1).title);
                    tv_surplus.setText("¥" + NumberUtils.resetPrice(data.stageList.get(1).payMoney));
                }else{
                    layout_surplus.setVisibility(View.GONE);
                    layout_upgrade.setVisibility(View.GONE);
                }
                // Copies the stages into the shared list and refreshes, so the adapter shows one
                // row per stage.
                if (data.stageList != null && data.stageList.size() > 0) {
                    stageList.addAll(data.stageList);
                    adapter.notifyDataSetChanged();
                }

            }else {
                layout_orderdetails.setVisibility(View.GONE);
            }
            tv_custom_name.setText(data.customName);
            // Kept raw for the contact call, while the displayed text goes through
            // NumberUtils.getPhone.
            cusPhone=data.customPhone;
            tv_custom_phone.setText(NumberUtils.getPhone(cusPhone));

        }

    }

    @Override
    public void noData() {

    }
}
