/*
 * Fetches one customer's coupons over HTTP and passes the payload to the attached view. The
 * customer id goes at the end of the request path, and the JSON reply is parsed into a
 * BaseResponse of coupon items. Only the success callback is handled here.
 */
package com.mivalin.beautyshop.ui.customer;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.customer.MyCustomerCouponResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCustomerCouponPresenterCompl extends BasePresenter<MyCustomerCouponContacts.IMyCustomerCouponView> implements MyCustomerCouponContacts.IMyCustomerCouponPresenter {

    public MyCustomerCouponPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getCtmcoupons(int ctm_Id) {

        // The request is tagged with the hosting activity, which groups it with that activity's
        // other requests under the library's tag; on success only the data field is forwarded to
        // the view, which may be null.
        OkHttpUtils.get("http://app.example/custom/getCtmcoupons/"+ctm_Id)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<MyCustomerCouponResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MyCustomerCouponResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.upDateCtmcoupons(listBaseResponse.data);

                    }
                });

    }
}
