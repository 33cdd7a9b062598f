/*
 * Runs the settings screen. initStaticView binds the rows and sends their clicks to onClick, and
 * initStaticData picks which profile row to show from the stored isStaffCreator flag and fills in
 * the cache size. Each onResume asks SettingPresenterCompl for the withdrawal setup and the latest
 * version. The presenter answers through the ISettingView callbacks, which store the withdrawal
 * account, a set/unset flag and the version response in fields. onClick later reads those fields
 * to choose between the pay-password and withdrawal-setup screens and to start an update. Logging
 * out wipes stored preferences but puts the saved account list back before opening login.
 */
package com.mivalin.beautyshop.ui.setting;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.AccountResponse;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.CheckVersionResponse;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.global.StackManager;
import com.mivalin.beautyshop.ui.login.LoginActivity;
import com.mivalin.beautyshop.ui.store.ReplaceStoreActivity;
import com.mivalin.beautyshop.util.AppInfoProvider;
import com.mivalin.beautyshop.util.DataCleanManager;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.VersionUpdateUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity<SettingPresenterCompl> implements SettingContacts.ISettingView {

    private TextView tv_info_setting, tv_change_store;
    private LinearLayout layout_changepwd,layout_cashwithdrawal_setting,layout_cleancache,linear_check_version;
    private TextView tv_text,tv_cache,tv_version_code_status,tv_platformrules,tv_privacy_policy,tv_quit_login;
    private VersionUpdateUtils versionUpdateUtils;
    /**
     * Withdrawal account and holder name, filled only when CashWithdrawalInfo gets a non-null
     * response; they stay null otherwise and are then passed as null extras to the setup screen.
     */
    private String account,name;

    /**
     * Latest version info from the presenter; null until checkVersion succeeds, so a tap on the
     * version row before that does nothing.
     */
    private CheckVersionResponse response;
    /**
     * True only after the presenter delivers non-null withdrawal info; onClick uses it to route
     * the withdrawal row to the change-pay-password screen instead of first-time setup.
     */
    private boolean isSetCashwithdrawal=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("设置");
        // The presenter must exist before onResume, which calls it on every return to this screen.
        createPresenter(new SettingPresenterCompl(this));
        tv_info_setting = (TextView) findViewById(R.id.tv_info_setting);
        tv_change_store = (TextView) findViewById(R.id.tv_change_store);
        layout_changepwd = (LinearLayout) findViewById(R.id.layout_changepwd);
        layout_cashwithdrawal_setting = (LinearLayout) findViewById(R.id.layout_cashwithdrawal_setting);
        tv_text= (TextView) findViewById(R.id.tv_text);
        layout_cleancache = (LinearLayout) findViewById(R.id.layout_cleancache);
        tv_cache= (TextView) findViewById(R.id.tv_cache);
        linear_check_version = (LinearLayout) findViewById(R.id.linear_check_version);
        tv_version_code_status= (TextView) findViewById(R.id.tv_version_code_status);
        tv_platformrules = (TextView) findViewById(R.id.tv_platformrules);
        tv_privacy_policy=(TextView) findViewById(R.id.tv_privacy_policy);
        tv_quit_login = (TextView) findViewById(R.id.tv_quit_login);

        tv_info_setting.setOnClickListener(this);
        layout_changepwd.setOnClickListener(this);
        layout_cleancache.setOnClickListener(this);
        layout_cashwithdrawal_setting.setOnClickListener(this);
        linear_check_version.setOnClickListener(this);
        tv_platformrules.setOnClickListener(this);
        tv_quit_login.setOnClickListener(this);
        tv_change_store.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // A stored value of 0, or none at all, shows the info-setting row and hides change-store;
        // any other value does the reverse. The same test picks the agreement page in onClick.
        if (PreUtils.getInt("isStaffCreator", 0) == 0) {
            tv_info_setting.setVisibility(View.VISIBLE);
            tv_change_store.setVisibility(View.GONE);
        } else {
            tv_info_setting.setVisibility(View.GONE);
            tv_change_store.setVisibility(View.VISIBLE);
        }
        setCache();

        versionUpdateUtils =new VersionUpdateUtils(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from the withdrawal setup screen
        // refreshes isSetCashwithdrawal and the label before the row is tapped again.
        mPresenter.getCashWithdrawalInfo();
        mPresenter.checkVersion();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One shared bundle is created per click; only the branches that start an activity with
        // extras fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_info_setting://信息设置（是美容师）
                startActivity(InfoSettingActivity.class);
                break;
            case R.id.tv_change_store://更换门店(是创始人)
                startActivity(ReplaceStoreActivity.class);
                break;
            case R.id.layout_changepwd://修改密码
                bundle.putString("title", "修改密码");
                startActivity(ChangePwdActivity.class, bundle);
                break;
            case R.id.layout_cashwithdrawal_setting://提现设置
                if(isSetCashwithdrawal){
                    startActivity(ChangePayPwdActivity.class);
                }else {
                    bundle.putString("account", account);
                    bundle.putString("name", name);
                    startActivity(CashWithdrawalSetActivity.class,bundle);
                }

                break;
            case R.id.layout_cleancache:
                // The cache is cleared first and then measured again, so the label shows the size
                // after clearing.
                DataCleanManager.clearAllCache(this, AppString.IMAGEPATH);
                setCache();
                ToastUtils.showShort("清除成功");


                break;
            case R.id.linear_check_version:
                if (response != null) {
                    versionUpdateUtils.updateVersion(response);
                }

                break;
            case R.id.tv_privacy_policy://隐私政策
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "隐私政策");
                bundle1.putString("url", "http://web.salon-app.example/h5new/application/h5/ai/privacyPolicy/index.html");
                startActivity(WebActivity.class, bundle1);
                break;
            case R.id.tv_platformrules:
                if (PreUtils.getInt("isStaffCreator", 0) == 0) {
                    bundle.putString("title", "用户协议");
                    bundle.putString("url", "http://web.salon-app.example/h5new/application/h5/ai/beauticianagreement/index.html#/");
                    startActivity(WebActivity.class, bundle);
                } else {
                    bundle.putString("title", "用户协议");
                    bundle.putString("url", "http://web.salon-app.example/h5new/application/h5/ai/shopagreement/index.html#/");
                    startActivity(WebActivity.class, bundle);
                }
                break;
            case R.id.tv_quit_login: // 退出登录
                // The saved account list is copied out before PreUtils.clearAll and written back
                // right after it, so that list outlives the wipe.
                List<AccountResponse> bookList = new ArrayList<>();
                if(PreUtils.getAccountResponse() != null && PreUtils.getAccountResponse().size() > 0) {
                    bookList.addAll(PreUtils.getAccountResponse());
                }

                // delPhoneAndClientId reads the stored telephone while it builds its request body,
                // so calling it before clearAll lets it see the values as they were before the
                // wipe.
                mPresenter.delPhoneAndClientId(PreUtils.getString("push_registrationid",""));
                PreUtils.clearAll();
                PreUtils.putAccountResponse(bookList);
                PreUtils.putBoolean("isFirst",false);
                NotificationManager notiManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (notiManager != null)
                    notiManager.cancelAll();

                startActivity(LoginActivity.class);
                // Login is started first, then the stack is popped down to it, so the user ends on
                // the login screen and not on this one.
                StackManager.getInstance().popTopActivitys(LoginActivity.class);
                break;
        }
    }

    /**
     * Sends a media-scan broadcast and then shows the measured size of the image cache. Any
     * exception only prints its trace, and the label keeps its old text.
     */
    private void setCache() {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            sendBroadcast(intent);
            tv_cache.setText(DataCleanManager.getTotalCacheSize(this, AppString.IMAGEPATH));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void CashWithdrawalInfo(CashWithdrawalInfoResponse response) {
        if(response!=null){
            this.account=response.zfb;
            this.name=response.zfbName;
            isSetCashwithdrawal=true;
            tv_text.setVisibility(View.VISIBLE);
        }else {
            isSetCashwithdrawal=false;
            tv_text.setVisibility(View.GONE);
        }

    }

    @Override
    public void noCashWithdrawalInfo() {
        isSetCashwithdrawal=false;
        tv_text.setVisibility(View.GONE);
    }

    @Override
    public void messageCode(BaseResponse response) {

    }

    @Override
    public void updateVersionView(CheckVersionResponse response) {
        this.response=response;
        // If the installed version name equals the server's Android version, the label shows that
        // version; any other value, older or newer, shows the update prompt.
        if (AppInfoProvider.getVersionName(this).equals(response.getAndroidVersion())) {
            tv_version_code_status.setText("版本" + response.androidVersion);
        } else {
            tv_version_code_status.setText("立即更新！");
        }
    }

}
