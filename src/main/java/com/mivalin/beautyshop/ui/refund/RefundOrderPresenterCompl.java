/*
 * Fetches after-sales refund lists, keyword searches and single records over HTTP with
 * OkHttpUtils, and hands the parsed data to the attached view held in mUiView. Each list request
 * builds its path from the store id, then the type or the encoded keyword, then the page, then a
 * fixed page size of 10. A list failure whose exception message is exactly "1000" is reported to
 * the view as noData. proExamine posts a JSON body, while midNumBind posts form fields and dials
 * the number it gets back. Every request except midNumBind is tagged with mActivity.
 */
package com.mivalin.beautyshop.ui.refund;

import android.app.Activity;
import android.net.Uri;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.refundorder.RefundOrderGoodsResponse;
import com.mivalin.beautyshop.bean.response.refundorder.RefundOrderItemResponse;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.util.Utils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The view type argument fixes which callbacks mUiView offers; every success path below ends in
 * exactly one of them.
 */
public class RefundOrderPresenterCompl extends BasePresenter<RefundOrderContacts.IRefundOrderContactsView> implements RefundOrderContacts.IRefundOrderContactsPresenter {

    /**
     * BasePresenter stores the activity as mActivity, which is later used as the request tag and
     * as the context for the phone call.
     */
    public RefundOrderPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Asks for one page of item refunds for the current store, so store 5, type 1, page 3 ends the
     * path in /5/1/3/10.
     */
    @Override
    public void getProAfterSalesList(int type, int page) {
        OkHttpUtils.get("http://api.shop.example/afterSale/getProAfterSalesList/"+getStore_id()+"/"+type+"/"+page+"/10")
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<RefundOrderItemResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RefundOrderItemResponse>> listBaseResponse, Call call, Response response) {
                        // The data is passed on as it is, even when null or empty; the view
                        // decides how to show it.
                        mUiView.refundItemOrder(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's error handling runs first, before the check below.
                        super.onError(call, response, e);

                        // Comparing from the constant side keeps a null message from throwing; any
                        // other message leaves the view without a callback from here.
                        if ("1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }

    /**
     * Same flow as the item list, but it uses the goods endpoint and decodes
     * RefundOrderGoodsResponse rows for refundGoodsOrder.
     */
    @Override
    public void getGoodsAfterSalesList(int type, int page) {

        OkHttpUtils.get("http://api.shop.example/afterSale/getGoodsAfterSalesList/"+getStore_id()+"/"+type+"/"+page+"/10")
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<RefundOrderGoodsResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RefundOrderGoodsResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.refundGoodsOrder(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        if ("1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }

    /**
     * Keyword search over item refunds, called for a first page and for later pages alike.
     */
    @Override
    public void getProAfterSalesListBySearch(String keyword,int page) {
        // the keyword is a single path segment, so it is encoded
        OkHttpUtils.get("http://api.shop.example/afterSale/getProAfterSalesListBySearch/"+getStore_id()+"/"+Uri.encode(keyword)+"/"+page+"/10")
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<RefundOrderItemResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RefundOrderItemResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.refundItemOrder(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        if ("1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }

    /**
     * Goods counterpart of the keyword search; results go to refundGoodsOrder.
     */
    @Override
    public void getGoodsAfterSalesListBySearch(String keyword,int page) {
        // the keyword is a single path segment, so it is encoded
        OkHttpUtils.get("http://api.shop.example/afterSale/getGoodsAfterSalesListBySearch/"+getStore_id()+"/"+Uri.encode(keyword)+"/"+page+"/10")
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<RefundOrderGoodsResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RefundOrderGoodsResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.refundGoodsOrder(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        if ("1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }

    /**
     * Loads one item refund by detailId; with no onError override, a failure produces no view
     * callback from this presenter.
     */
    @Override
    public void getProAfterSaleInfo(int detailId) {
        OkHttpUtils.get("http://api.shop.example/afterSale/getProAfterSaleInfo/"+detailId)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<RefundOrderItemResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<RefundOrderItemResponse> listBaseResponse, Call call, Response response) {
                        mUiView.refundItemOrderDetails(listBaseResponse.data);
                    }
                });

    }

    /**
     * Loads one goods refund by goodsId, and only success reaches the view.
     */
    @Override
    public void getGoodsAfterSaleInfo(int goodsId) {
        OkHttpUtils.get("http://api.shop.example/afterSale/getGoodsAfterSaleInfo/"+goodsId)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<RefundOrderGoodsResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<RefundOrderGoodsResponse> listBaseResponse, Call call, Response response) {
                        mUiView.refundGoodsOrderDetails(listBaseResponse.data);
                    }
                });
    }

    /**
     * Sends a review decision; refuseReason goes into the body only when status is 2, so for any
     * other status it is left out even when non-null.
     */
    @Override
    public void proExamine(int detailId, int status, String refuseReason) {


        HashMap<String, Object> params=new HashMap<>();
        params.put("detailId",detailId);
        params.put("status",status);

        if (status==2){
            params.put("refuseReason",refuseReason);
        }

        // The map becomes JSON object fields, for example detailId 7 and status 2 become
        // {"detailId":7,"status":2,"refuseReason":...}.
        JSONObject jsonObject=new JSONObject(params);

        OkHttpUtils.post("http://api.shop.example/afterSale/proExamine/")
                .upJson(jsonObject)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<Void>>() {
                    @Override
                    public void onSuccess(BaseResponse<Void> listBaseResponse, Call call, Response response) {
                        // The body is typed Void and never read, so the view only learns that the
                        // call succeeded.
                        mUiView.refundproExamine();
                    }
                });
    }

    /**
     * Posts the phone number and staff id as form fields rather than JSON, then dials the number
     * the server returns in data.
     */
    @Override
    public void midNumBind(String phone) {
        OkHttpUtils.post("http://app.shop.example/shop/public/appv110/Public/midNumBind/")
                .params("phone",phone)
                .params("staff_id",getStaff_id().intValue())
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // data is cast to String, so a data field of any other type throws
                        // ClassCastException here.
                        Utils.callPhone(mActivity,(String)baseResponse.getData());
                    }
                });
    }
}
