/*
 * Runs the network requests for the beauty-item order screens and forwards each result to the
 * attached view. The list request posts form parameters, including the current store id and a
 * fixed page size of ten. The details and confirmation requests carry their ids in the URL path.
 * Each success hands the response's data, or just a signal, to the matching view method.
 */
package com.mivalin.beautyshop.ui.bigitem;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.bigitem.BigItemOrdDetailsResponse;
import com.mivalin.beautyshop.bean.response.bigitem.BigItemOrderResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BigItemPresenterCompl extends BasePresenter<BigItemContacts.IBigItemView>
        implements BigItemContacts.IBigItemPresenter {

    public BigItemPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void yimeiOrderList(int type, int page) {

        // The page size of ten sent as perPage is the one BigItemOrderFragment assumes when it
        // works out the next page number from its row count.
        OkHttpUtils.post("http://mobile.salon.example/kkmai/public/appv110/Yimei/yimeiOrderList/")
                .params("type", type)
                .params("store_id", getStore_id().intValue())
                .params("perPage", "10")
                .params("page", page)
                .execute(new JsonDataCallback<BaseResponse<List<BigItemOrderResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BigItemOrderResponse>> orderProjectResponse, Call call, Response response) {
                        mUiView.OrderList(orderProjectResponse.data);
                    }

                    // super.onError runs first. Only an exception whose message equals "1000" also
                    // calls noData; any other failure leaves the view as it was.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if ("1000".equals(e.getMessage())) {
                            mUiView.noData();
                        }
                    }
                });
    }

    @Override
    public void yimeiOrderDetails(String orderId) {

        OkHttpUtils.post("http://api.salon.example/store/yimeiOrderDetails/" + orderId)
                .execute(new JsonDataCallback<BaseResponse<BigItemOrdDetailsResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<BigItemOrdDetailsResponse> bigItemOrdDetails, Call call, Response response) {
                        mUiView.OrderDetails(bigItemOrdDetails.data);
                    }
                });
    }

    @Override
    public void yimeiServiceConfirm(String orderId, String orderNum) {
        // The path joins the store id, order id and order number with slashes, in that order.
        OkHttpUtils.post("http://api.salon.example/store/yimeiServiceConfirm/" + getStore_id() + "/" + orderId + "/" + orderNum)
                .execute(new JsonDataCallback<BaseResponse<Void>>() {
                    @Override
                    public void onSuccess(BaseResponse<Void> cardConfirmInfoBaseResponse, Call call, Response response) {
                        mUiView.ServiceConfirm();
                    }

                    // When the callback reaches its no-data case, the base handling runs first and
                    // then the view is told the confirmation failed.
                    @Override
                    public void onNotDatasError() {
                        super.onNotDatasError();
                        mUiView.ServiceConfirmError();
                    }
                });
    }
}
