/*
 * Presenter for the appointment list screen: builds GET URLs from the store id, filters and page,
 * sends them with OkHttpUtils and passes each parsed response's data list to the view.
 */
package com.mivalin.beautyshop.ui.yuyue;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.yuyue.AppointListResponse;
import com.mivalin.beautyshop.bean.response.yuyue.YuyueStaffResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class YuyuePresenterCompl extends BasePresenter<YuyueContract.IYuyueContractView> implements
        YuyueContract.IYuyueContractPresente {
    public YuyuePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStoreStaffs(int dateType, String startDate, String endDate) {
        String url ;
        // The custom range type 4 adds the start and end dates as query parameters; every other
        // type is encoded only in the path.
        if (dateType == 4)
            url = "http://shop-api.example/store/getStoreStaffs/" + getStore_id()+"/"+dateType+"?startDate="+startDate+"&endDate="+endDate;
        else
            url = "http://shop-api.example/store/getStoreStaffs/" + getStore_id()+"/"+dateType;

        OkHttpUtils.get(url).tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<YuyueStaffResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<YuyueStaffResponse>> staffResponse, Call call, Response response) {
                        mUiView.updateStaffs(staffResponse.data);
                    }
                });
    }

    @Override
    public void getAppointList(int staffId, int dateType, int page, String startDate, String endDate) {
        String url ;
        // The path holds store, staff, date type, page and a fixed page size of 10, which
        // onLoadMore relies on. For example, staff 3, type 1 and page 2 give a path ending in
        // /3/1/2/10.
        if (dateType == 4)
            url = "http://shop-api.example/store/getAppointList/" + getStore_id()+"/"+staffId+"/"+dateType+"/"+page+"/10?startDate="+startDate+"&endDate="+endDate;
        else
            url = "http://shop-api.example/store/getAppointList/" + getStore_id()+"/"+staffId+"/"+dateType+"/"+page+"/10";

        OkHttpUtils.get(url).tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<AppointListResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<AppointListResponse>> appointListResponse, Call call, Response response) {
                        // The list may be null or empty; updateAppointList handles both.
                        mUiView.updateAppointList(appointListResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only the message "1000" maps to the empty state. Other errors leave the
                        // list unchanged.
                        if ("1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }
}
