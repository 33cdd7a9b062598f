/*
 * Fetches the staff member's QR card data over HTTP and hands it to the view.
 */
package com.mivalin.beautyshop.ui.home;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.BeauticianCodeResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class BeauticianCodePresenterCompl extends BasePresenter<BeauticianCodeContacts.IBeauticianCodeView> implements BeauticianCodeContacts.IBeauticianCodePresenter {

    public BeauticianCodePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStaffQrCode() {
        // The staff id is the last path segment. There is no onError override, so failures get
        // only JsonDataCallback's default handling and the view is not called from here.
        OkHttpUtils.get("http://salon-api.example/staff/getStaffQrCode/" + getStaff_id())
                .execute(new JsonDataCallback<BaseResponse<BeauticianCodeResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<BeauticianCodeResponse> beauticianCodeResponse, Call call, Response response) {
                        // Only the data field of the wrapper is passed on, and it may be null; the
                        // view checks for that.
                        mUiView.getStaffQrCode(beauticianCodeResponse.data);
                    }
                });
    }
}
