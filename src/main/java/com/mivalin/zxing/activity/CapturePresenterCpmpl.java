/*
 * Starts a service for a scanned code: the code and the staff id from BasePresenter form the
 * request path, and the parsed data field of the response goes to the view through serviceOver.
 */
package com.mivalin.zxing.activity;

import android.app.Activity;
import android.net.Uri;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class CapturePresenterCpmpl extends BasePresenter<CaptureContacts.ICaptureView> implements CaptureContacts.ICapturePresenter {
    public CapturePresenterCpmpl(Activity mContext) {
        super(mContext);
    }

    @Override
    public void startService(String serviceCode) {
        // The scanned serviceCode is encoded, so it stays one path segment.
        OkHttpUtils.post("http://api.shop.example/staff/startService/" + Uri.encode(serviceCode) + "/" + getStaff_id())
                .execute(new JsonDataCallback<BaseResponse<StartServiceResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<StartServiceResponse> startServiceResponseBaseResponse, Call call, Response response) {
                        // The view is called only from onSuccess, so mUiView must be attached when
                        // the response arrives; it receives the data field, not the wrapper.
                        mUiView.serviceOver(startServiceResponseBaseResponse.data);
                    }
                });
    }
}
