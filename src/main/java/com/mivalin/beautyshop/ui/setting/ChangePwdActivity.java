/*
 * Screen for changing the login password with an SMS code. Three fields share one TextWatcher that
 * turns the save button on or off. The get-code button only checks that the phone is non-empty and
 * well formed, stores it, and asks the presenter for a code; messageCode then restarts the
 * countdown on that button. Saving checks phone format, a length of 6 to 12 and
 * NumberUtils.isPassword, then calls editPwd with phone, new password and code. Unlike the
 * pay-password screens, the toolbar title comes from the launching intent.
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
import com.mivalin.beautyshop.util.ToastUtils;

/**
 * 修改登录密码
 */
public class ChangePwdActivity extends BaseActivity<SettingPresenterCompl> implements SettingContacts.ISettingView {
    private EditText et_phone,et_code,et_pwd;
    private Button btn_getcode,btn_save;
    /**
     * Phone used for the last code request; on save it takes priority over the field text unless
     * it is still empty.
     */
    private String phone = "";
    private MyTimer myTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_changepwd;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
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
        // The launching intent must carry extras with a "title" string. getExtras() returns null
        // when the intent has no extras, and this line would then throw.
        initToolBar(intent.getExtras().getString("title"));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_getcode:
                // Only empty and format checks here: any number that passes NumberUtils.isPhone is
                // accepted, with no comparison to a stored number.
                if("".equals(et_phone.getText().toString())){
                    ToastUtils.showLong("请输入手机号");
                    return;
                }
                if(!NumberUtils.isPhone(et_phone.getText().toString())){
                    ToastUtils.showLong("请输入正确手机号");
                    return;
                }
                // Stored only after both checks pass, so a rejected entry leaves the previous
                // value in place.
                phone = et_phone.getText().toString();
                 mPresenter.getMesCode(phone);
                break;
            case R.id.btn_save:
                if(isEditCorrect()){
                    // Falls back to the typed phone when no code was requested; its format was
                    // just checked by isEditCorrect.
                    if("".equals(phone)){
                        phone = et_phone.getText().toString();
                    }
                    // Order is phone, new password, code; no old password is sent.
                    mPresenter.editPwd(phone,et_pwd.getText().toString(),et_code.getText().toString());
                }
                break;

        }
    }

    /**
     * 判断修改密码参数是否正确
     */
    public boolean isEditCorrect() {
        // Length is checked before NumberUtils.isPassword, so "abc12" (5 characters) gets the 6-12
        // message and "abcdefg" (7 characters) goes on to isPassword. Both bounds are inclusive:
        // lengths 6 and 12 pass the length step.
        String password = et_pwd.getText().toString();
        if (!NumberUtils.isPhone(et_phone.getText().toString())) {
            ToastUtils.showLong("请输入正确手机号");
            return false;
        } else if (password.length() < 6 || password.length() > 12) {
            ToastUtils.showLong("请设置6-12位包含数字与字母的密码");
            return false;
        } else if (!NumberUtils.isPassword(password)) {
            ToastUtils.showLong("请设置包含数字与字母的密码");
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
