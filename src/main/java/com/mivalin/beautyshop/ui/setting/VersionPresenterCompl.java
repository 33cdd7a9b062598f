/*
 * Presenter that calls two server endpoints, one for version checks and one for device
 * registration. checkVersion fetches version info. If the host activity is one of the two home
 * screens it hands the data to VersionUpdateUtils; otherwise it passes the data to the attached
 * view. savePhoneAndClientId posts the stored phone number, the phone brand and a client id, and
 * on success only logs the id.
 */
package com.mivalin.beautyshop.ui.setting;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.CheckVersionResponse;
import com.mivalin.beautyshop.callback.DialogCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.ui.home.BHomeActivity;
import com.mivalin.beautyshop.ui.home.BeauticianHomeActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.PrintLog;
import com.mivalin.beautyshop.util.VersionUpdateUtils;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class VersionPresenterCompl extends BasePresenter<IVersionContacts.IVersionUpdataView> implements IVersionContacts.IVersionPresenter {

    public VersionPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void checkVersion() {
        // The request is tagged with the activity so it can be cancelled by that tag.
        OkHttpUtils.get("https://app.shop.example/user/getVersionInfo")
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<CheckVersionResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<CheckVersionResponse> checkVersionResponse, Call call, Response response) {
                        // On the home screens no view callback is used, and the update flow runs
                        // directly in VersionUpdateUtils.
                        if (mActivity instanceof BHomeActivity || mActivity instanceof BeauticianHomeActivity) {
                            VersionUpdateUtils versionUpdateUtils = new VersionUpdateUtils(mActivity);
                            versionUpdateUtils.updateVersion(checkVersionResponse.data);
                        } else {
                            mUiView.updateVersionView(checkVersionResponse.data);
                        }

                    }
                });
    }

    @Override
    public void savePhoneAndClientId(String phoneBrand, final String clientId) {
        // The phone number comes from the "telphone" preference and defaults to an empty string;
        // the phone number and brand are concatenated into the path and the client id into the
        // query as they are.
        OkHttpUtils.post("https://app.shop.example/user/savePhoneAndClientId/" + PreUtils.getString("telphone", "") + "/" + phoneBrand + "?clientId=" + clientId).execute(new DialogCallback<BaseResponse<Void>>(mActivity) {
            @Override
            public void onSuccess(BaseResponse<Void> baseResponse, Call call, Response response) {
                // clientId is declared final so this callback can log it.
                PrintLog.e("<-------clientId-------->" + clientId);
            }
        });
    }
}
