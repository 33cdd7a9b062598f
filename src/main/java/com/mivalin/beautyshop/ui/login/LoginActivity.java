package com.mivalin.beautyshop.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.AccountResponse;
import com.mivalin.beautyshop.bean.response.LoginResponse;
import com.mivalin.beautyshop.ui.beauticianregister.InformationRegisterActivity;
import com.mivalin.beautyshop.ui.home.BHomeActivity;
import com.mivalin.beautyshop.ui.home.BeauticianHomeActivity;
import com.mivalin.beautyshop.util.PreUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * Start screen: phone (with the accounts used before) and password. After login it stores what
 * the other screens read, binds the push id and opens the home of the role (1 boss, 0 staff).
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.ILoginView {

    private AutoCompleteTextView et_phone;
    private EditText et_password;
    private Button btn_login;
    private TextView tv_register;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new LoginPresenter(this));
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);
        tv_register = findViewById(R.id.tv_register);
        et_phone.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The saved accounts drop down under the phone field; the last one used is filled in.
        List<String> accounts = new ArrayList<>();
        if (PreUtils.getAccountResponse() != null) {
            for (AccountResponse account : PreUtils.getAccountResponse()) {
                accounts.add(0, account.getAccount());
            }
        }
        et_phone.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, accounts));
        et_phone.setThreshold(1);
        if (accounts.size() > 0) {
            et_phone.setText(accounts.get(0));
            et_phone.dismissDropDown();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_phone:
                if (et_phone.getAdapter().getCount() > 0) {
                    et_phone.showDropDown();
                }
                break;
            case R.id.btn_login:
                mPresenter.login();
                break;
            case R.id.tv_register:
                startActivity(InformationRegisterActivity.class);
                break;
        }
    }

    @Override
    public String getUserName() {
        return et_phone.getText().toString().trim();
    }

    @Override
    public String getPassWord() {
        return et_password.getText().toString().trim();
    }

    @Override
    public void showResult(LoginResponse loginResponse) {
        // LoginPresenter has saved role, ids and store; the rest of the account goes here.
        PreUtils.putString("telphone", getUserName());
        if (loginResponse != null) {
            PreUtils.putString("staffName", loginResponse.getStaffName());
            PreUtils.putString("staffPhoto", loginResponse.getStaffPhoto());
            PreUtils.putString("nickName", loginResponse.getNickName());
            PreUtils.putString("rankName", loginResponse.getRankName());
            PreUtils.putInt("staffCity", loginResponse.getStaffCity());
        }
        if (PreUtils.getInt("isStaffCreator", 0) == 1) {
            startActivity(BHomeActivity.class);
        } else {
            startActivity(BeauticianHomeActivity.class);
        }
        finish();
        // The push id is kept for the unbinding at logout and bound to this phone (after finish,
        // so the binding shows no loading dialog on the closing screen).
        String registrationId = JPushInterface.getRegistrationID(this);
        PreUtils.putString("push_registrationid", registrationId);
        mPresenter.savePhoneAndClientId(Build.BRAND, registrationId);
    }
}
