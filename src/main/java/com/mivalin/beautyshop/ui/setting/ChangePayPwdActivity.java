/*
 * Screen for changing the withdrawal (pay) password with an SMS code. All four input fields share
 * one TextWatcher that turns the save button on or off. The get-code button checks the phone
 * against the stored bound number before asking the SettingPresenterCompl for a code, and
 * messageCode then restarts the countdown on that button. Saving checks phone format and both
 * password lengths, then sends phone, old password, new password and code through editPayPwd.
 * onDestroy cancels any running countdown.
 */
package com.mivalin.beautyshop.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
 * 修改提现密码
 */
public class ChangePayPwdActivity extends BaseActivity<SettingPresenterCompl> implements SettingContacts.ISettingView {
    private EditText et_phone,et_code,et_oldpwd,et_pwd;
    private Button btn_getcode,btn_save;
    private TextView tv_forget_paypwd;
    /**
     * Phone number that the last successful code request used; empty until then. On save it takes
     * priority over the current field text, so requesting a code for one number and then editing
     * the field still submits the first number.
     */
    private String phone = "";
    /**
     * Countdown on btn_getcode; null until the first messageCode callback and again after
     * onDestroy.
     */
    private MyTimer myTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_paypwd;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("修改提现密码");
        // Created before the click listeners below are attached, since the click handlers call the
        // presenter.
        createPresenter(new SettingPresenterCompl(this));
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        btn_getcode = (Button) findViewById(R.id.btn_getcode);
        et_oldpwd = (EditText) findViewById(R.id.et_oldpwd);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        tv_forget_paypwd = (TextView) findViewById(R.id.tv_forget_paypwd);
        btn_save = (Button) findViewById(R.id.btn_save);

        // One shared watcher, so an edit in any field re-checks all four fields, not just the one
        // that changed.
        et_phone.addTextChangedListener(textWatcher);
        et_code.addTextChangedListener(textWatcher);
        et_oldpwd.addTextChangedListener(textWatcher);
        et_pwd.addTextChangedListener(textWatcher);

        btn_getcode.setOnClickListener(this);
        tv_forget_paypwd.setOnClickListener(this);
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
                // Checks run in order and stop at the first failure: empty, then format via
                // NumberUtils.isPhone, then equality with the bound number.
                if("".equals(et_phone.getText().toString())){
                    ToastUtils.showLong("请输入手机号");
                    return;
                }
                if(!NumberUtils.isPhone(et_phone.getText().toString())){
                    ToastUtils.showLong("请输入正确手机号");
                    return;
                }
                // Compares with the number saved under the key "telphone". If none is saved, the
                // default "" is used, and because empty input was already rejected above, every
                // request then fails here.
                if(!et_phone.getText().toString().equals(PreUtils.getString("telphone",""))){
                    ToastUtils.showLong("请输入当前绑定手机号");
                    return;
                }
                // Set only after all three checks pass, so phone holds a number that matched the
                // bound one when the code was requested.
                phone = et_phone.getText().toString();
                 mPresenter.getMesCode(phone);
                break;
            case R.id.tv_forget_paypwd:
                startActivity(ForgetPayPwdActivity.class);
                // finish() closes this screen, so Back from the forget screen does not return
                // here.
                finish();
                break;
            case R.id.btn_save:
                if(isEditCorrect()){
                    // If no code was requested on this screen, fall back to the phone field as
                    // typed; isEditCorrect has already checked its format.
                    if("".equals(phone)){
                        phone = et_phone.getText().toString();
                    }
                    // Argument order is phone, old password, new password, code.
                    mPresenter.editPayPwd(phone,et_oldpwd.getText().toString(),et_pwd.getText().toString(),et_code.getText().toString());
                }
                break;

        }
    }

    /**
     * 判断修改密码参数是否正确
     */
    public boolean isEditCorrect() {
        // Checks stop at the first failure and show one toast. Both passwords are checked by
        // length alone: exactly 6 characters, so "123456" passes while "12345" or "1234567" fails.
        // Input is not trimmed, so spaces count toward the length.
        String password = et_pwd.getText().toString();
        if (!NumberUtils.isPhone(et_phone.getText().toString())) {
            ToastUtils.showLong("请输入正确手机号");
            return false;
        }else if(et_oldpwd.getText().toString().length() != 6){
            ToastUtils.showLong("当前密码输入错误，请重新输入");
            return false;
        } else if (password.length() != 6) {
            ToastUtils.showLong("请设置" + 6  + "位数字密码");
            return false;
        } else {
            return true;
        }

    }

    /**
     * As a field initializer it runs when the activity is constructed, so it is already non-null
     * when initStaticView registers it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Save stays disabled only while all four fields are empty. Text in any single field,
            // such as just the phone, enables it, and the real checks are left to isEditCorrect.
            if ("".equals(et_phone.getText().toString()) && "".equals(et_code.getText().toString()) && "".equals(et_oldpwd.getText().toString())&& "".equals(et_pwd.getText().toString())) {
                btn_save.setEnabled(false);
            } else {
                btn_save.setEnabled(true);
            }
        }
    };

    /**
     * Required by SettingContacts.ISettingView; this screen does not use withdrawal info.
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
        // Cancelled before super.onDestroy so no countdown keeps running against the button of a
        // closed screen.
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Part of the same interface; version results are ignored on this screen.
     */
    @Override
    public void updateVersionView(CheckVersionResponse checkVersionResponse) {

    }
}
