/*
 * Presenter that turns the screen's period and page choices into HTTP POST calls and passes each
 * parsed response body to the view. serCtmNum and storeNewCtm build identical form parameters
 * (store id, type, a fixed page size of 10, page, and dates only for type 4). They differ only in
 * the endpoint, and both report to updateServiceNum. getServiceCountList puts its arguments in the
 * URL path and query instead, and reports to updateServiceCountList or notResultData.
 */
package com.mivalin.beautyshop.ui.service;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.service.ServiceCountResponse;
import com.mivalin.beautyshop.bean.response.service.ServiceNumResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class ServicePrecenterCompl extends BasePresenter<ServiceContacts.IServiceContactsView> implements ServiceContacts.IServiceContactsPresenter {

    public ServicePrecenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void serCtmNum(int type, int page, String startTime, String endTime) {
        final HttpParams params = new HttpParams();
        params.put("store_id", getStore_id().intValue());
        params.put("type",type);
        // Page size is fixed at 10, matching the full-page check in ServiceNumActivity.onLoadMore.
        params.put("perPage",10);
        params.put("page",page);
        // Only the custom type sends dates; for other types the range is chosen on the server from
        // the type alone.
        if(type==4){
            params.put("startTime",startTime);
            params.put("endTime",endTime);
        }
        OkHttpUtils.post("http://app.shop.example/shopapi/public/appv110/Index/serCtmNum/").params(params).execute(new JsonDataCallback<BaseResponse<ServiceNumResponse>>() {
            @Override
            public void onSuccess(BaseResponse<ServiceNumResponse> serviceNum, Call call, Response response) {
                // data is passed on as is, so a null body reaches updateServiceNum, which
                // tolerates it; only success is handled here, so a failed call produces no view
                // update.
                mUiView.updateServiceNum(serviceNum.data);
            }
        });
    }

    @Override
    public void storeNewCtm(int type, int page, String startTime, String endTime) {
        // Same parameters as serCtmNum; the response is delivered to the same view method, so both
        // calls render through one handler.
        final HttpParams params = new HttpParams();
        params.put("store_id", getStore_id().intValue());
        params.put("type",type);
        params.put("perPage",10);
        params.put("page",page);
        if(type==4){
            params.put("startTime",startTime);
            params.put("endTime",endTime);
        }
        OkHttpUtils.post("http://app.shop.example/shopapi/public/appv110/Index/storeNewCtm/").params(params).execute(new JsonDataCallback<BaseResponse<ServiceNumResponse>>() {
            @Override
            public void onSuccess(BaseResponse<ServiceNumResponse> serviceNum, Call call, Response response) {
                mUiView.updateServiceNum(serviceNum.data);
            }
        });

    }

    @Override
    public void getServiceCountList(int dateType, int page, String startTime, String endTime) {
        String url;
        // The page size 10 is the last path segment, and the custom dates are sent as startDate
        // and endDate query parameters.
        if(dateType==4){
            url="http://ai.shop.example//store/getServiceCountList/"+ getStore_id() +"/"+dateType+"/"+page+"/10?&startDate="+startTime+"&endDate="+endTime;
        }else{
            url="http://ai.shop.example//store/getServiceCountList/"+ getStore_id() +"/"+dateType+"/"+page+"/10";
        }
        OkHttpUtils.post(url).execute(new JsonDataCallback<BaseResponse<ServiceCountResponse>>() {
            @Override
            public void onSuccess(BaseResponse<ServiceCountResponse> listBaseResponse, Call call, Response response) {
                mUiView.updateServiceCountList(listBaseResponse.data);
            }

            @Override
            public void onNotDatasError() {
                super.onNotDatasError();
                mUiView.notResultData();
            }
        });

    }
}
