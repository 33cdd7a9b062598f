/*
 * Screen for resetting the withdrawal password without the old one; ChangePayPwdActivity opens it
 * from its forget link. Three fields share one TextWatcher that turns the save button on or off.
 * The get-code button requires the phone to match the bound number stored under "telphone" before
 * asking the presenter for a code, and messageCode restarts the countdown on that button. Saving
 * checks phone format and a 6-character length, then calls forgetPayPwd with phone, new password
 * and code. onDestroy cancels any running countdown.
 */
package com.mivalin.beautyshop.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.CheckVersionResponse;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.util.MyTimer;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ToastUtils;

/**
 * 忘记提现密码
 */
public class ForgetPayPwdActivity extends BaseActivity<SettingPresenterCompl> implements SettingContacts.ISettingView {
    private EditText et_phone,et_code,et_pwd;
    private Button btn_getcode,btn_save;
    /**
     * Phone that passed all checks at code-request time; empty until then, and preferred over the
     * field text on save.
     */
    private String phone = "";
    private MyTimer myTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_paypwd;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("忘记提现密码");
        // Created before the listeners are attached, since the click handlers call the presenter.
        createPresenter(new SettingPresenterCompl(this));
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        btn_getcode = (Button) findViewById(R.id.btn_getcode);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        btn_save = (Button) findViewById(R.id.btn_save);

        // One shared watcher, so any edit re-checks all three fields.
        et_phone.addTextChangedListener(textWatcher);
        et_code.addTextChangedListener(textWatcher);
        et_pwd.addTextChangedListener(textWatcher);

        btn_getcode.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_getcode:
                // Checks stop at the first failure: empty, then NumberUtils.isPhone format, then
                // equality with the bound number.
                if("".equals(et_phone.getText().toString())){
                    ToastUtils.showLong("请输入手机号");
                    return;
                }
                if(!NumberUtils.isPhone(et_phone.getText().toString())){
                    ToastUtils.showLong("请输入正确手机号");
                    return;
                }
                // With no bound number saved, the default "" is compared. Empty input was already
                // rejected above, so every request then fails at this step.
                if(!et_phone.getText().toString().equals(PreUtils.getString("telphone",""))){
                    ToastUtils.showLong("请输入当前绑定手机号");
                    return;
                }
                // Stored only after all checks pass, so it always holds a number that matched the
                // bound one.
                phone = et_phone.getText().toString();
                 mPresenter.getMesCode(phone);
                break;
            case R.id.btn_save:
                if(isEditCorrect()){
                    // No code requested yet: use the typed phone, whose format isEditCorrect has
                    // just checked.
                    if("".equals(phone)){
                        phone = et_phone.getText().toString();
                    }
                    // Order is phone, new password, code; the old password is not needed here.
                    mPresenter.forgetPayPwd(phone,et_pwd.getText().toString(),et_code.getText().toString());
                }
                break;

        }
    }

    /**
     * 判断修改密码参数是否正确
     */
    public boolean isEditCorrect() {
        // Only phone format and password length are checked, stopping at the first failure. Length
        // must be exactly 6, so "123456" passes and "12345" fails; spaces count because the input
        // is not trimmed.
        String password = et_pwd.getText().toString();
        if (!NumberUtils.isPhone(et_phone.getText().toString())) {
            ToastUtils.showLong("请输入正确手机号");
            return false;
        }else if (password.length() != 6) {
            ToastUtils.showLong("请设置" + 6  + "位数字密码");
            return false;
        } else {
            return true;
        }

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Save stays disabled only while all three fields are empty; text in any one of them
            // enables it.
            if ("".equals(et_phone.getText().toString()) && "".equals(et_code.getText().toString()) && "".equals(et_pwd.getText().toString())) {
                btn_save.setEnabled(false);
            } else {
                btn_save.setEnabled(true);
            }
        }
    };

    /**
     * Required by SettingContacts.ISettingView; unused on this screen.
     */
    @Override
    public void CashWithdrawalInfo(CashWithdrawalInfoResponse cashWithdrawalInfoResponse) {

    }

    @Override
    public void noCashWithdrawalInfo() {

    }

    @Override
    public void messageCode(BaseResponse response) {
        // Every messageCode callback creates and starts a new MyTimer on btn_getcode. An earlier
        // timer is cancelled first.
        if (myTimer != null) {
            myTimer.cancel();
        }
        myTimer = new MyTimer(this,60000,1000,btn_getcode);
        myTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops any running countdown and drops the reference before the base class tears the
        // screen down.
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Version results are not used here.
     */
    @Override
    public void updateVersionView(CheckVersionResponse checkVersionResponse) {

    }
}
