/*
 * Lets the user withdraw money to the account shown. The starting amounts arrive as extras, and
 * the amount typed in yuan is turned into cents and checked. The presenter sends the application
 * and closes the screen on success. The screen calls only applyCashWithdrawal, so the other view
 * callbacks have no work here.
 */
package com.mivalin.beautyshop.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.income.BeaucitianIncomeResponse;
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.ToastUtils;

import java.math.BigDecimal;

/**
 * 提现: opened from the income and money screens once a withdrawal account is set. Shows the
 * Alipay account and the withdrawable amount (extras account, name, canUserMoney in cents; the
 * boss's screen adds waitMoney, the amount being paid out), takes an amount in yuan and the
 * withdrawal PIN, and applies.
 */
public class CashWithdrawalActivity extends BaseActivity<BeauticianIncomePresenterCompl>
        implements BeauticianIncomeContacts.IBeauticianIncomeView {
    private TextView tv_account, tv_money, tv_wait_money, tv_all;
    private EditText et_money, et_pwd;
    /**
     * Withdrawable amount in cents, taken from the extras; it is the upper bound for the typed
     * amount.
     */
    private int canUserMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashwithdrawal;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("提现");
        createPresenter(new BeauticianIncomePresenterCompl(this));
        tv_account = findViewById(R.id.tv_account);
        tv_money = findViewById(R.id.tv_money);
        tv_wait_money = findViewById(R.id.tv_wait_money);
        tv_all = findViewById(R.id.tv_all);
        et_money = findViewById(R.id.et_money);
        et_pwd = findViewById(R.id.et_pwd);
        tv_all.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle extras = intent.getExtras();
        // A missing extra reads as 0, which makes every positive amount fail the upper-bound
        // check.
        canUserMoney = extras.getInt("canUserMoney");
        tv_account.setText("支付宝：" + extras.getString("account") + "（" + extras.getString("name") + "）");
        tv_money.setText("可提现金额：¥" + NumberUtils.resetPrice(canUserMoney));
        // The in-progress line is only made visible here; with no waitMoney extra it keeps its
        // state from the layout.
        if (extras.getInt("waitMoney") > 0) {
            tv_wait_money.setVisibility(View.VISIBLE);
            tv_wait_money.setText("提现中：¥" + NumberUtils.resetPrice(extras.getInt("waitMoney")));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_all:
                // Fills the field with the whole withdrawable amount, formatted by NumberUtils,
                // for the confirm branch to parse back.
                et_money.setText(NumberUtils.disTwoResetPrice(canUserMoney));
                break;
            case R.id.btn_confirm:
                int money;
                try {
                    // Converts yuan to cents by moving the decimal point two places; intValue
                    // drops any digits beyond cents. Example: 12.5 becomes 1250, and 0.009 becomes
                    // 0.9 and then 0.
                    money = new BigDecimal(et_money.getText().toString()).movePointRight(2).intValue();
                } catch (NumberFormatException e) {
                    // Empty or non-numeric text becomes 0 and fails the first check below.
                    money = 0;
                }
                // The checks run in order: a positive amount, an amount no greater than
                // canUserMoney, then a six-character PIN. The first failure shows its toast and
                // nothing is sent.
                if (money <= 0) {
                    ToastUtils.showLong("请输入提现金额");
                } else if (money > canUserMoney) {
                    ToastUtils.showLong("提现金额不能大于可提现金额");
                } else if (et_pwd.getText().length() != 6) {
                    ToastUtils.showLong("请输入6位提现密码");
                } else {
                    mPresenter.applyCashWithdrawal(money, et_pwd.getText().toString());
                }
                break;
        }
    }

    @Override
    public void upDateStaffIncome(BeaucitianIncomeResponse response) {
    }

    @Override
    public void StaffIncomeNew(NewMoneyManagerRespose response) {
    }

    @Override
    public void CashWithdrawalInfo(CashWithdrawalInfoResponse response) {
    }

    @Override
    public void noCashWithdrawalInfo() {
    }

    @Override
    public void notResultData() {
    }
}
