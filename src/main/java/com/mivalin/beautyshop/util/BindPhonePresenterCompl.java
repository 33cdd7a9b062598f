/*
 * Posts a phone number, together with the current staff id, to the mid-number binding endpoint. On
 * a successful JSON response, it dials the number the server returns. The dial goes through
 * Utils.callPhone, using the activity held by BasePresenter.
 */
package com.mivalin.beautyshop.util;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class BindPhonePresenterCompl extends BasePresenter implements BindPhoneContacts.IBindPhonePresenter {

    public BindPhonePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void midNumBind(String phone) {
        OkHttpUtils.post("https://app.example/shop/public/appv110/Public/midNumBind/").
                params("phone", phone).
                params("staff_id", getStaff_id().intValue()).
                execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                // The response data is cast to String, so the server must return the number to
                // dial as a string.
                Utils.callPhone(mActivity, (String) baseResponse.getData());
            }
        });
    }
}
