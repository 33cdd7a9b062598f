/*
 * Checks the phone number and password read from the login view, then posts them to the login
 * endpoint. On success it saves the returned data, adds the phone number to a stored account list
 * and hands the data back to the view. The username and password fields are refilled by
 * checkPrintText each time login runs. savePhoneAndClientId reuses username, so it relies on an
 * earlier login call on this same presenter.
 */
package com.mivalin.beautyshop.ui.login;

import android.app.Activity;
import android.text.TextUtils;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.AccountResponse;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.LoginResponse;
import com.mivalin.beautyshop.callback.DialogCallback;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.PrintLog;
import com.mivalin.beautyshop.util.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {
    /**
     * Phone number captured by checkPrintText; it is read again by saveAccount and by the
     * savePhoneAndClientId URL.
     */
    private String username;
    private String password;

    public LoginPresenter(Activity mActivity) {
        super(mActivity);
    }


    /**
     * The request is sent only when validation passes. On success the steps run in order: save the
     * body through saveBodyDto, add the account, then notify the view, so the view is told only
     * after both saves are issued.
     */
    @Override
    public void login() {
        if (checkPrintText()) {
            OkHttpUtils.post("https://api.salon.example/user/login")
                    .params("telephone", username)
                    .params("staffPwd", password)
                    .execute(new DialogCallback<BaseResponse<LoginResponse>>(mActivity) {
                @Override
                public void onSuccess(BaseResponse<LoginResponse> loginResponseBaseResponse, Call call, Response response) {
                    saveBodyDto(loginResponseBaseResponse.data);
                    saveAccount(username);
                    mUiView.showResult(loginResponseBaseResponse.data);
                }
            });
        }
    }

    /**
     * Puts username and phoneBrand into the path and sends clientId as a query parameter; username
     * holds whatever the last checkPrintText read. A successful reply only logs the clientId.
     */
    @Override
    public void savePhoneAndClientId(String phoneBrand, final String clientId) {
        OkHttpUtils.post("http://api.salon.example/user/savePhoneAndClientId/" + username + "/" + phoneBrand + "?clientId=" + clientId)
                .execute(new DialogCallback<BaseResponse<Void>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResponse<Void> baseResponse, Call call, Response response) {
                        PrintLog.e("<-------clientId-------->" + clientId);
                    }
                });

    }

    /**
     * Merges the phone number into the saved list: it copies the stored list when that list is
     * non-null and non-empty, appends a new entry with second argument 0 unless contains() finds
     * an equal one by equals(), and writes the whole list back.
     */
    private void saveAccount(String username) {
        List<AccountResponse> accounts = new ArrayList<>();
        if ((PreUtils.getAccountResponse() != null) && (PreUtils.getAccountResponse().size() > 0)) {
            accounts.addAll(PreUtils.getAccountResponse());
        }
        AccountResponse account = new AccountResponse(username, 0);
        if (!accounts.contains(account)) {
            accounts.add(account);
        }
        PreUtils.putAccountResponse(accounts);
    }

    /**
     * Reads both fields from the view and checks them in order: phone not empty, phone starts with
     * "1", password not empty, password length 6 to 12 inclusive. The first check that fails shows
     * its toast and returns false. For example, a 5-character password returns false and a
     * 12-character one passes.
     */
    private boolean checkPrintText() {
        username = mUiView.getUserName();
        password = mUiView.getPassWord();
        boolean checkFlag;
        if (TextUtils.isEmpty(username)) {
            checkFlag = false;
            ToastUtils.showLong("请填写手机号码");
        } else if (!username.startsWith("1")) {
            checkFlag = false;
            ToastUtils.showLong("请填写正确的手机号码");
        } else if (TextUtils.isEmpty(password)) {
            checkFlag = false;
            ToastUtils.showLong("请填写密码");
        } else if ((password.length() < 6) || (password.length() > 12)) {
            checkFlag = false;
            ToastUtils.showLong("请设置6-12位包含数字与字母的密码");
        } else {
            checkFlag = true;
        }
        return checkFlag;
    }

}
