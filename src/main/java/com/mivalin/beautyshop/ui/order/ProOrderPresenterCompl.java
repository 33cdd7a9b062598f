/*
 * Sends the HTTP requests behind the order detail screens and hands each result to the attached
 * view, mUiView, from BasePresenter. Five GET methods each fetch one order by id from a different
 * order-info endpoint. Each parses the body into BaseResponse<ProOrderDetailResponse> and passes
 * only its data to updateOrderInfo. Three POST methods send refuse, cancel or confirm actions and
 * forward the parsed BaseResponse to the matching result callback. The GETs are tagged with the
 * host activity; the POSTs carry no tag.
 */
package com.mivalin.beautyshop.ui.order;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.order.ProOrderDetailResponse;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ProOrderPresenterCompl extends BasePresenter<IOrderContacts.IProOrderDetailView> implements IOrderContacts.IProOrderDetailPresenter {

    /**
     * The activity is handed to BasePresenter, which exposes it as mActivity; the GET requests use
     * it as their tag.
     */
    public ProOrderPresenterCompl(Activity mActivity) {
        super(mActivity);
    }
    @Override
    public void getOrderProInfo(int yuyueId) {
        // The id is appended to the path as is, and tagging with mActivity groups the request
        // under that activity in OkHttpUtils.
        OkHttpUtils.get("https://api.shop-service.example/order/getOrderInfo/" + yuyueId)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<ProOrderDetailResponse>>() {

                    @Override
                    public void onSuccess(BaseResponse<ProOrderDetailResponse> proOrderDetailResponse, Call call, Response response) {
                        // Only the data payload reaches the view, so updateOrderInfo receives
                        // whatever object sits under data, including null.
                        mUiView.updateOrderInfo(proOrderDetailResponse.data);
                    }
                });
    }

    @Override
    public void getvipOrderProInfo(int detailId) {
        // Fetch used by the privilege order screen; it has the same shape as getOrderProInfo but a
        // different endpoint, and is keyed by detailId.
        OkHttpUtils.get("https://api.shop-service.example/order/getVipOrderInfo/" + detailId)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<ProOrderDetailResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<ProOrderDetailResponse> proOrderDetailResponse, Call call, Response response) {
                        mUiView.updateOrderInfo(proOrderDetailResponse.data);
                    }
                });
    }

    @Override
    public void getOrderInfoByIncome(int yuyueId) {
        // Fetch chosen by ProOrderDetailActivity when its type extra is 1; the response has the
        // same structure and goes to the same updateOrderInfo.
        OkHttpUtils.get("https://api.shop-service.example/order/getOrderInfoByIncome/" + yuyueId)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<ProOrderDetailResponse>>() {

                    @Override
                    public void onSuccess(BaseResponse<ProOrderDetailResponse> proOrderDetailResponse, Call call, Response response) {
                        mUiView.updateOrderInfo(proOrderDetailResponse.data);
                    }
                });
    }

    @Override
    public void getStaffOrderProInfo(int yuyueId) {
        OkHttpUtils.get("https://api.shop-service.example/order/getStaffOrderInfo/" + yuyueId)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<ProOrderDetailResponse>>() {

                    @Override
                    public void onSuccess(BaseResponse<ProOrderDetailResponse> proOrderDetailResponse, Call call, Response response) {
                        mUiView.updateOrderInfo(proOrderDetailResponse.data);
                    }
                });
    }

    @Override
    public void getStaffOrderInfoByIncome(int yuyueId) {
        OkHttpUtils.get("https://api.shop-service.example/order/getStaffOrderInfoByIncome/" + yuyueId)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<ProOrderDetailResponse>>() {

                    @Override
                    public void onSuccess(BaseResponse<ProOrderDetailResponse> proOrderDetailResponse, Call call, Response response) {
                        mUiView.updateOrderInfo(proOrderDetailResponse.data);
                    }
                });
    }

    @Override
    public void refuseOrder(int yuyueId, String content) {
        // The id and content are packed into a map and turned into a JSON object body with the
        // keys yuyueId and content.
        HashMap<String,Object> params=new HashMap<>();
        params.put("yuyueId",yuyueId);
        params.put("content",content);
        JSONObject jsonObject= new JSONObject(params);
        // The JSON goes as the request body through upJson, and JsonCallback parses the reply into
        // a plain BaseResponse using BaseResponse.class.
        OkHttpUtils.post("https://api.shop-service.example/staff/refuseOrder")
                .upJson(jsonObject)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.refuseOrderResult(baseResponse);
                    }
                });
    }

    @Override
    public void cancelOrder(int yuyueId, String content) {
        // Same body shape as refuseOrder, with the keys yuyueId and content, but sent to the
        // cancel endpoint and reported through cancelOrderResult.
        HashMap<String,Object> params=new HashMap<>();
        params.put("yuyueId",yuyueId);
        params.put("content",content);
        JSONObject jsonObject= new JSONObject(params);
        OkHttpUtils.post("https://api.shop-service.example/staff/cancelOrder")
                .upJson(jsonObject)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.cancelOrderResult(baseResponse);
                    }
                });
    }
    @Override
    public void confirmOrder(int orderId) {
        // The order id travels only in the path; this POST sends no body, and the reply is parsed
        // as a plain BaseResponse for confirmOrderResult.
        OkHttpUtils.post("https://api.shop-service.example/staff/confirmOrder/"+orderId)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.confirmOrderResult(baseResponse);
                    }
                });
    }
}
