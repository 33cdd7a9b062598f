package com.mivalin.beautyshop.ui.customer;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.customer.CtmInfoItemOrderRespnse;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoItemOrderResponse;
import com.mivalin.beautyshop.bean.response.customer.StaffCtmCapitalDetailResponse;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class CustomerOrderPresenterCompl extends BasePresenter<ICustomerContacts.ICustomerOrderView> implements ICustomerContacts.ICustomerOrderPresenter {
    public CustomerOrderPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 获取项目订单历史
     */
    @Override
    public void getHistoryItemOrders(int ctmId, int type, int page) {
        OkHttpUtils
                .get("http://ai.app.salonhub.example/custom/getHistoryOrders/" + getStaff_id() + "/" + ctmId + "/" + type + "/" + page + "/10")
                .execute(new JsonDataCallback<BaseResponse<List<CustomerInfoItemOrderResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CustomerInfoItemOrderResponse>> itemResponse, Call call, Response response) {
                        mUiView.upDateItemOrder(itemResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if ("1000".equals(e.getMessage())) {
                            mUiView.noData();
                        }
                    }
                });
    }

    /**
     * 获取产品订单历史
     */
    @Override
    public void getHistoryGoodsOrders(int ctmId, int type, int page) {
        OkHttpUtils
                .get("http://ai.app.salonhub.example/custom/getHistoryOrders/" + getStaff_id() + "/" + ctmId + "/" + type + "/" + page + "/10")
                .execute(new JsonDataCallback<BaseResponse<List<BossGoodsOrderResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BossGoodsOrderResponse>> goodsResponse, Call call, Response response) {
                        mUiView.upDateGoodsOrder(goodsResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if ("1000".equals(e.getMessage())) {
                            mUiView.noData();
                        }
                    }
                });
    }

    /**
     * 拒绝订单
     *
     * @param orderId 订单ID
     * @param content 理由
     */
    @Override
    public void refuseOrder(int orderId, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("content", content);
        JSONObject jsonObject = new JSONObject(params);

        OkHttpUtils.post("http://ai.app.salonhub.example/staff/refuseOrder")
                .upJson(jsonObject)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.refuseOrderResult(baseResponse);
                    }
                });
    }

    /**
     * 撤销订单
     *
     * @param orderId 订单ID
     * @param content 理由
     */
    @Override
    public void cancelOrder(int orderId, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("content", content);
        JSONObject jsonObject = new JSONObject(params);

        OkHttpUtils.post("http://ai.app.salonhub.example/staff/cancelOrder")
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
        OkHttpUtils.post("http://ai.app.salonhub.example/staff/confirmOrder/" + orderId)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.confirmOrderResult(baseResponse);
                    }
                });
    }

    @Override
    public void CustomInfo(int ctm_id, int page) {
        OkHttpUtils
                .post("http://app.salonhub.example/salonai/public/appv110/Custom/ctmInfo/")
                .params("staff_id", getStaff_id().intValue())
                .params("ctm_id", ctm_id)
                .params("perPage", "10")
                .params("page", page)
                .execute(new JsonDataCallback<BaseResponse<CtmInfoItemOrderRespnse>>() {
                    @Override
                    public void onSuccess(BaseResponse<CtmInfoItemOrderRespnse> ctmInfoItemOrderRespnseBaseResponse, Call call, Response response) {
                        mUiView.CustomInfo(ctmInfoItemOrderRespnseBaseResponse.data);
                    }
                });
    }

    @Override
    public void getStaffCtmCapitalDetail(int ctm_id) {
        OkHttpUtils
                .get("http://ai.app.salonhub.example/custom/getStaffCtmCapitalDetail/" + ctm_id)
                .execute(new JsonDataCallback<BaseResponse<StaffCtmCapitalDetailResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<StaffCtmCapitalDetailResponse> ctmCapitalDetail, Call call, Response response) {
                        mUiView.StaffCtmCapitalDetail(ctmCapitalDetail.data);
                    }
                });
    }
}
