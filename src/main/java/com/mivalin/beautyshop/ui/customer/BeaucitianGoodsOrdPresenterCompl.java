/*
 * Fetches one goods order's details for the order-detail screen. getGoodsInfo sends an
 * asynchronous GET with the order number and type as path segments. Its success callback passes
 * only the response's data payload to the attached view's upDateGoodsInfo.
 */
package com.mivalin.beautyshop.ui.customer;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.order.BeaucitianGoodsOrderResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class BeaucitianGoodsOrdPresenterCompl extends BasePresenter<ICustomerContacts.IBeaucitianGoodsOrdView> implements ICustomerContacts.IBeaucitianGoodsOrdPresenter {

    public BeaucitianGoodsOrdPresenterCompl(Activity mActivity) {
        super(mActivity);
    }



    @Override
    public void getGoodsInfo(String ord_num, int type) {
        // The order number comes before the type in the path; for example, order "A1" with type 0
        // requests .../getGoodsInfo/A1/0.
        OkHttpUtils.get("http://shop-api.example/custom/getGoodsInfo/" + ord_num  + "/" + type)
                .execute(new JsonDataCallback<BaseResponse<BeaucitianGoodsOrderResponse>>(){

                    @Override
                    public void onSuccess(BaseResponse<BeaucitianGoodsOrderResponse> beaucitianGoodsOrderResponseBaseResponse, Call call, Response response) {
                        mUiView.upDateGoodsInfo(beaucitianGoodsOrderResponseBaseResponse.data);
                    }
                });
    }
}
