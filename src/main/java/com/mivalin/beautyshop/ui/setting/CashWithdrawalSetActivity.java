/*
 * Collects the withdrawal account, the name and a password entered twice, pre-filling account and
 * name from the launching intent's extras. One TextWatcher on all four fields keeps the confirm
 * button enabled only while none of them is empty. The click handler sends the values to the
 * presenter only when both password entries match.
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
import com.mivalin.beautyshop.util.ToastUtils;

public class CashWithdrawalSetActivity extends BaseActivity<SettingPresenterCompl>{
    private Button btn_confirm;
    private EditText et_account;
    private EditText et_name;
    private EditText et_pwd;
    private EditText et_confirm_pwd;
    /**
     * These start as the intent's extras and are overwritten with the field contents on confirm.
     */
    private String account;
    private String name;
    @Override
    public int getLayoutId() {
        return R.layout.activity_cashwithdrawal_set;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("提现设置");
        createPresenter(new SettingPresenterCompl(this));
        et_account = (EditText) findViewById(R.id.et_account);
        et_name = (EditText) findViewById(R.id.et_name);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_confirm_pwd = (EditText) findViewById(R.id.et_confirm_pwd);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        et_account.addTextChangedListener(textWatcher);
        et_name.addTextChangedListener(textWatcher);
        et_pwd.addTextChangedListener(textWatcher);
        et_confirm_pwd.addTextChangedListener(textWatcher);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // setText fires the shared watcher, so with only account and name filled the button stays
        // disabled until both passwords are typed.
        if (intent.getExtras() != null) {
            account = intent.getExtras().getString("account");
            name = intent.getExtras().getString("name");
            et_account.setText(account);
            et_name.setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                account=et_account.getText().toString();
                name=et_name.getText().toString();
                String pwd=et_pwd.getText().toString();
                String confirm_pwd=et_confirm_pwd.getText().toString();
                // This is an exact string comparison; a mismatch only shows a toast and keeps the
                // fields, so nothing is sent.
                if (pwd.equals(confirm_pwd)){
                    mPresenter.setCashWithdrawalInfo(account,name,pwd);
                }else {
                    ToastUtils.showLong("两次输入密码不同，请重新输入");
                }
                break;
        }
    }
    /**
     * All four fields are rechecked on every edit of any one, so clearing any field disables
     * confirm again.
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
            if ("".equals(et_account.getText().toString())||"".equals(et_name.getText().toString())
                    ||"".equals(et_pwd.getText().toString())||"".equals(et_confirm_pwd.getText().toString())) {
                    btn_confirm.setEnabled(false);
            } else {
                btn_confirm.setEnabled(true);
            }
        }
    };
}
