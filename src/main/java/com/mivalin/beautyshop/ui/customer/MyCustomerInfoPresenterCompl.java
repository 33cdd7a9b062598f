/*
 * Loads customer details for the current store over HTTP GET and hands each parsed result to the
 * attached view. Every method builds a URL path from getStore_id() plus the caller's ids, tags the
 * request with the hosting activity, and parses the JSON into a BaseResponse whose data field goes
 * straight to the matching mUiView method. Two of the four calls also turn one specific error
 * message into an empty-state call on the view; the other two report only successful results.
 */
package com.mivalin.beautyshop.ui.customer;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.customer.CtmCapitalDetailResponse;
import com.mivalin.beautyshop.bean.response.customer.ServiceDetailsResponse;
import com.mivalin.beautyshop.bean.response.customer.ServiceStaffsResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogOrderResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCustomerInfoPresenterCompl extends BasePresenter<ICustomerContacts.IMyCusInfoView> implements ICustomerContacts.IMyCusInfoPresenter {


    /**
     * The activity goes to BasePresenter, which exposes it as mActivity, used below as the request
     * tag.
     */
    public MyCustomerInfoPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStoreHistoryOrders(int ctm_id, final int type,int page) {
        // The trailing 10 is a fixed page size sent after the caller's page number; type is placed
        // unchanged between the customer id and the page.
        OkHttpUtils.get("http://api.example/custom/getStoreHistoryOrders/" + getStore_id() + "/" + ctm_id + "/" + type+"/"+page+"/10")
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<FaceRecogOrderResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FaceRecogOrderResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.getStoreHistoryOrders(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super.onError runs first so the base callback's own error handling still
                        // happens before the empty-state check.
                        super.onError(call, response, e);
                        // Comparing from the literal side keeps a null exception message from
                        // throwing; only the exact message "1000" reaches noDatas, and any other
                        // failure leaves the view untouched.
                        if ("1000".equals(e.getMessage())){
                            mUiView.noDatas();
                        }
                    }
                });
    }

    @Override
    public void getServiceStaffs(int ctm_id) {
        OkHttpUtils.get("http://api.example/store/getServiceStaffs/" + getStore_id() + "/" + ctm_id)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<ServiceStaffsResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceStaffsResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.getServiceStaffs(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same rule as the order history call, but the empty state goes to
                        // noServiceStaffs.
                        if ("1000".equals(e.getMessage())){
                            mUiView.noServiceStaffs();
                        }
                    }
                });
    }

    @Override
    public void getStaffServiceInfo(int ctm_id, int staff_id,int page) {
        // Paged like the order history call with a page size of 10, but keyed by staff as well as
        // customer.
        OkHttpUtils.get("http://api.example/store/getStaffServiceInfo/" + getStore_id() + "/" + ctm_id + "/" + staff_id +"/"+page+"/10")
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<ServiceDetailsResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceDetailsResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.getStaffServiceInfo(listBaseResponse.data);
                    }
                });
    }

    @Override
    public void getCtmCapitalDetail(int ctm_id) {
        // Not paged: the response holds one object for the customer rather than a list.
        OkHttpUtils.get("http://api.example/custom/getCtmCapitalDetail/" + getStore_id() + "/" + ctm_id)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<CtmCapitalDetailResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<CtmCapitalDetailResponse> listBaseResponse, Call call, Response response) {
                        mUiView.getCtmCapitalDetail(listBaseResponse.data);
                    }
                });
    }
}
