/*
 * Shows the details of one cash withdrawal. The detailId extra from the launching Intent goes to
 * the presenter, whose request calls back upDate with a CashWithdrawalInfoResponse that fills six
 * text views. initStaticView must run before initStaticData, because it creates the presenter and
 * finds the views that the callback later writes to.
 */
package com.mivalin.beautyshop.ui.moneymanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.manager.WithdrawalRecordResponse;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.util.NumberUtils;

public class CashwithdrawalInfoActivity extends BaseActivity<CashwithdrawalInfoPresenterCompl> implements IMoneyManagerContacts.ICashwithdrawalInfoView {

    private TextView tv_money;
    private TextView tv_status;
    private TextView tv_cashmoney;
    private TextView tv_fee;
    private TextView tv_time;
    private TextView tv_num;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashwithdrawal_info;
    }
    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new CashwithdrawalInfoPresenterCompl(this));
        initToolBar("提现明细");

        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_cashmoney = (TextView) findViewById(R.id.tv_cashmoney);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_num = (TextView) findViewById(R.id.tv_num);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // Bundle.getInt returns 0 when the detailId key is absent, and that 0 is still sent as the
        // request id.
        int  id = intent.getExtras().getInt("detailId");
        mPresenter.getCashWithdrawalInfo(id);
    }

    /**
     * The withdrawal-list callbacks belong to the shared view contract; this screen only requests
     * a single record, so they are left empty.
     */
    @Override
    public void noData() {

    }

    @Override
    public void upDate(WithdrawalRecordResponse withdrawalRecordResponse) {

    }

    /**
     *  获取提现明细信息
     */
    @Override
    public void upDate(CashWithdrawalInfoResponse cashWithdrawalInfoResponse) {
        // The response data may be null, and in that case the views keep their layout text.
        // allmoney is shown without a currency sign, while money and poundage get the "¥ " prefix.
        if (cashWithdrawalInfoResponse != null){
            tv_money.setText(NumberUtils.resetPrice(cashWithdrawalInfoResponse.allmoney));
            tv_status.setText(cashWithdrawalInfoResponse.statusName);
            tv_cashmoney.setText("¥ " + NumberUtils.resetPrice(cashWithdrawalInfoResponse.money));
            tv_fee.setText("¥ " + NumberUtils.resetPrice(cashWithdrawalInfoResponse.poundage));
            tv_time.setText(cashWithdrawalInfoResponse.ctime);
            tv_num.setText(cashWithdrawalInfoResponse.batch);
        }
    }
}
