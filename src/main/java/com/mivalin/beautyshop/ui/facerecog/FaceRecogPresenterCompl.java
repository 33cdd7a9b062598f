/*
 * Fetches face-recognition customer data for the current store from the backend and hands each
 * result to the bound view. Every method builds a GET path from getStore_id() plus its own
 * arguments, tags the request with the activity, and parses the body as a BaseResponse. The data
 * list inside that response goes straight to the matching view callback. Errors first pass through
 * JsonDataCallback's own handling. The view only gets an empty-state call when the exception
 * message equals the string "1000". mUiView is used without a null check, so it has to be set
 * before any response arrives.
 */
package com.mivalin.beautyshop.ui.facerecog;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogCusResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogCusTypeResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogOrderResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FaceRecogPresenterCompl extends BasePresenter<FaceRecogContacts.IFaceRecogView> implements FaceRecogContacts.IFaceRecogPresenter {

    public FaceRecogPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getFaceRecognCusTypeList(int dateType) {
        // Path segments follow the endpoint name in order: store id, then dateType, so store 7
        // with dateType 2 ends in /7/2. Tagging with mActivity groups the request under that
        // activity.
        OkHttpUtils.get("https://api.shop.example/store/getFaceRecognCusTypeList/"+getStore_id()+"/"+dateType)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<FaceRecogCusTypeResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FaceRecogCusTypeResponse>> listBaseResponse, Call call, Response response) {
                        // No null or empty check is made here, so the view receives whatever data
                        // holds.
                        mUiView.cusTypeList(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Calling super first keeps the shared JsonDataCallback error handling
                        // ahead of the special case below.
                        super.onError(call, response, e);
                        // Putting the constant on the left means an exception with a null message
                        // simply fails the match instead of throwing.
                        if("1000".equals(e.getMessage())){
                            mUiView.noCusType();
                        }
                    }
                });
    }

    @Override
    public void getFaceRecognList(int dateType, int cusType, int page) {
        // Page size is fixed at 10 as the last segment, and page is passed through unchanged. For
        // example, dateType 1, cusType 3 and page 2 give a path ending in /1/3/2/10.
        OkHttpUtils.get("https://api.shop.example/store/getFaceRecognList/"+getStore_id()+"/"+dateType+"/"+cusType+"/"+page+"/10")
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<FaceRecogCusResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FaceRecogCusResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.cusList(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if("1000".equals(e.getMessage())){
                            // This list request reports its empty state through noCusType, the
                            // same callback the type-list request uses.
                            mUiView.noCusType();
                        }
                    }
                });
    }

    @Override
    public void getFaceRecognDateList(int ctmId, int dateType) {
        // Loads the visit dates of one customer, identified by ctmId, for the chosen dateType. The
        // results are plain strings.
        OkHttpUtils.get("https://api.shop.example/store/getFaceRecognDateList/"+getStore_id()+"/"+ctmId+"/"+dateType)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<String>> listBaseResponse, Call call, Response response) {
                        mUiView.faceRecognDateList(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if("1000".equals(e.getMessage())){
                            // The argument 1 marks the date list as the empty source, which sets
                            // it apart from the order history's 2 below.
                            mUiView.noDatas(1);
                        }
                    }
                });
    }

    @Override
    public void getStoreHistoryOrders(int ctmId, int type, int page) {
        // Uses the custom/ path instead of store/, with the same fixed page size of 10. type and
        // page are passed straight through.
        OkHttpUtils.get("https://api.shop.example/custom/getStoreHistoryOrders/"+getStore_id()+"/"+ctmId+"/"+type+"/"+page+"/10")
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<FaceRecogOrderResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FaceRecogOrderResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.getStoreHistoryOrders(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if("1000".equals(e.getMessage())){
                            mUiView.noDatas(2);
                        }
                    }
                });
    }
}
