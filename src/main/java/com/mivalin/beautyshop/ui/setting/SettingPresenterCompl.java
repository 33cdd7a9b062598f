/*
 * Carries out the setting screens' server calls for whichever activity created it. Each method
 * starts one async OkHttpUtils request, and its callback either forwards data to the attached
 * ISettingView or shows a toast and finishes the hosting activity. Withdrawal and logout calls
 * read the staff id, store id or telephone from preferences, and the password calls place their
 * arguments in the URL path. checkVersion behaves differently depending on which activity hosts
 * the presenter.
 */
package com.mivalin.beautyshop.ui.setting;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.CheckVersionResponse;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.ui.home.BHomeActivity;
import com.mivalin.beautyshop.ui.home.BeauticianHomeActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.VersionUpdateUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SettingPresenterCompl extends BasePresenter<SettingContacts.ISettingView> implements SettingContacts.ISettingPresenter {

    public SettingPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getCashWithdrawalInfo() {
        String url;
        // Same role test as in SettingActivity: a value of 0 queries by staff id with a trailing
        // 0, and anything else queries by store id with a trailing 1.
        if (PreUtils.getInt("isStaffCreator", 0) == 0) {
            url = "http://api.salon-app.example/cashWithdrawal/getCashWithdrawalInfo/" + getStaff_id()+"/0";
        } else {
            url = "http://api.salon-app.example/cashWithdrawal/getCashWithdrawalInfo/" + getStore_id()+"/1";
        }

        OkHttpUtils.get(url).execute(new JsonDataCallback<BaseResponse<CashWithdrawalInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<CashWithdrawalInfoResponse> response, Call call, Response response2) {
                // The data field is forwarded even when it is null, and the view decides what null
                // means.
                mUiView.CashWithdrawalInfo(response.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only an error whose message is exactly "1000" resets the view to no setup; any
                // other failure leaves the view's current state unchanged after the base handling.
                if("1000".equals(e.getMessage())){
                    mUiView.noCashWithdrawalInfo();
                }
            }
        });
    }

    @Override
    public void setCashWithdrawalInfo(String account,String name,String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("staffId", getStaff_id());
        map.put("zfb", account);
        map.put("zfbName", name);
        map.put("payCode", code);
        final JSONObject jsonObject = new JSONObject(map);
        OkHttpUtils.post("http://api.salon-app.example/cashWithdrawal/setCashWithdrawalInfo/")
                .upJson(jsonObject)
                .execute(new JsonDataCallback<BaseResponse<Void>>() {
                    @Override
                    public void onSuccess(BaseResponse<Void> response, Call call, Response response2) {
                        ToastUtils.showLong("提现设置成功");
                        mActivity.finish();
                    }
                });
    }

    @Override
    public void getMesCode(String telephone) {

        // Uses JsonCallback with an explicit class and passes the whole response to the view,
        // unlike the other calls, which unwrap data through JsonDataCallback.
        OkHttpUtils.get("http://api.salon-app.example/user/getMesCode/" + telephone).execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse response, Call call, Response response2) {
                mUiView.messageCode(response);
            }
        });
    }

    @Override
    public void editPwd(String telephone, String staffPwd, String mesCode) {

        // The three values become path segments in this order, and each success closes the hosting
        // activity after a toast.
        OkHttpUtils.post("https://api.salon-app.example/user/editPwd/" + telephone + "/" + staffPwd + "/" + mesCode)
                .execute(new JsonDataCallback<BaseResponse<Void>>() {
                    @Override
                    public void onSuccess(BaseResponse<Void> response, Call call, Response response2) {
                        ToastUtils.showLong("修改成功");
                        mActivity.finish();
                    }
                });

    }


    @Override
    public void editPayPwd(String telephone, String payOriCode, String payNewCode,String mesCode) {
        // The path order is telephone, old code, new code, then message code.
        OkHttpUtils.post("https://api.salon-app.example/user/editPayPwd/" + telephone + "/" + payOriCode +"/"+payNewCode+ "/" + mesCode)
                .execute(new JsonDataCallback<BaseResponse<Void>>() {
                    @Override
                    public void onSuccess(BaseResponse<Void> response, Call call, Response response2) {
                        ToastUtils.showLong("修改成功");
                        mActivity.finish();
                    }
                });
    }

    @Override
    public void forgetPayPwd(String telephone, String payCode, String mesCode) {
        // The path order is telephone, new pay code, then message code; the old code is not
        // needed.
        OkHttpUtils.post("https://api.salon-app.example/user/forgetPayPwd/" + telephone + "/" + payCode + "/" + mesCode)
                .execute(new JsonDataCallback<BaseResponse<Void>>() {
                    @Override
                    public void onSuccess(BaseResponse<Void> response, Call call, Response response2) {
                        ToastUtils.showLong("修改成功");
                        mActivity.finish();
                    }
                });
    }

    @Override
    public void checkVersion() {

        OkHttpUtils
                .get("http://api.salon-app.example/user/getVersionInfo")
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<CheckVersionResponse>>() {
            @Override
            public void onSuccess(BaseResponse<CheckVersionResponse> checkVersionResponse, Call call, Response response) {
                // When a home activity hosts the presenter, the update is handled here with a new
                // VersionUpdateUtils. Otherwise the data goes to the view, which keeps it and
                // updates only when the user taps the version row.
                if (mActivity instanceof BHomeActivity || mActivity instanceof BeauticianHomeActivity) {
                    VersionUpdateUtils versionUpdateUtils =new VersionUpdateUtils(mActivity);
                    versionUpdateUtils.updateVersion(checkVersionResponse.data);
                }else {
                    mUiView.updateVersionView(checkVersionResponse.data);
                }

            }
        });
    }

    @Override
    public void delPhoneAndClientId(String clientId) {
        HashMap<String, Object> map = new HashMap<>();
        // The preference key is read exactly as spelled, "telphone"; a different spelling would
        // send an empty telephone.
        map.put("telephone", PreUtils.getString("telphone",""));
        map.put("clientId",clientId);
        final JSONObject jsonObject = new JSONObject(map);
        // The success callback is empty, so this request runs without waiting: logout goes on
        // whether or not the server call completes.
        OkHttpUtils.post("http://api.salon-app.example/user/delPhoneAndClientId/")
                .upJson(jsonObject)
                .execute(new JsonDataCallback<BaseResponse<Void>>() {
                    @Override
                    public void onSuccess(BaseResponse<Void> response, Call call, Response response2) {

                    }
                });
    }
}
