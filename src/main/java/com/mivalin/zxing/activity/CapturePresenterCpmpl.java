package com.mivalin.zxing.activity;

import android.app.Activity;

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
        // serviceCode and the staff id become path segments as given. A serviceCode containing '/'
        // would change the request path.
        OkHttpUtils.post("http://api.shop.example/staff/startService/" + serviceCode + "/" + getStaff_id())
                .execute(new JsonDataCallback<BaseResponse<StartServiceResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<StartServiceResponse> startServiceResponseBaseResponse, Call call, Response response) {
                        // Only the success callback reaches the view. It receives the data field
                        // of the response.
                        mUiView.serviceOver(startServiceResponseBaseResponse.data);
                    }
                });
    }
}
