package com.mivalin.beautyshop.ui.customer;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.customer.InStoreCusResponse;
import com.mivalin.beautyshop.bean.response.customer.StaffResponse;
import com.mivalin.beautyshop.callback.DialogCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CustomerPresenterCompl extends BasePresenter<ICustomerContacts.ICustomerView> implements ICustomerContacts.ICustomerPresenter {

    public CustomerPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getCustomerList(int type, int page, int staff_id, int specialType) {
        HttpParams params = new HttpParams();
        params.put("store_id", getStore_id().intValue());
        params.put("staff_id", staff_id);
        params.put("type", type);
        params.put("page", page);
        if (type==5) params.put("specialType", specialType);

        OkHttpUtils.post("http://app.salonhub.example/salonai/public/appv110/Custom/newStoreCtm2020/")
                .params(params)
                .execute(new DialogCallback<BaseResponse<List<CustomerInfoResponse>>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResponse<List<CustomerInfoResponse>> customerResponse, Call call, Response response) {
                        mUiView.updateUI(customerResponse.data);
                    }
                });
    }

    @Override
    public void getStaffList() {
        OkHttpUtils.post("http://app.salonhub.example/salonai/public/appv110/Custom/storeStaff/")
                .params("store_id", getStore_id().intValue())
                .execute(new JsonDataCallback<BaseResponse<List<StaffResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<StaffResponse>> staffResponse, Call call, Response response) {
                        mUiView.updateUI(staffResponse.data, 1);
                    }
                });
    }

    /**
     * 美容师对应ctm_type
     * 入参：
     * store_id:门店id
     * staff_id: 美容师id
     */
    @Override
    public void getCustomType(int staff_id) {
        OkHttpUtils
                .post("http://app.salonhub.example/salonai/public/appv110/Custom/storeCtmType2020/")
                .params("store_id", getStore_id().intValue())
                .params("staff_id", staff_id)
                .execute(new JsonDataCallback<BaseResponse<List<StaffResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<StaffResponse>> staffResponse, Call call, Response response) {
                        mUiView.updateUI(staffResponse.data, 2);
                    }
                });
    }

    @Override
    public void bossSearchCtm(String keyword) {
        OkHttpUtils
                .post("http://app.salonhub.example/salonai/public/appv110/Custom/bossSearchCtm/")
                .params("store_id", getStore_id().intValue())
                .params("keyword", keyword)
                .execute(new JsonDataCallback<BaseResponse<List<CustomerInfoResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CustomerInfoResponse>> customerResponse, Call call, Response response) {
                        mUiView.updateUI(customerResponse.data);
                    }
                });
    }

    /**
     * 获取美容师对应特殊列表的ctm_type
     */
    @Override
    public void storeSpecialCtmType2020(int staff_id, int type) {
        OkHttpUtils
                .post("http://app.salonhub.example/salonai/public/appv110/Custom/storeSpecialCtmType2020/")
                .params("store_id", getStore_id().intValue())
                .params("staff_id", staff_id)
                .params("type", type)
                .execute(new JsonDataCallback<BaseResponse<List<StaffResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<StaffResponse>> staffResponse, Call call, Response response) {
                        mUiView.updateUI(staffResponse.data, 3);
                    }
                });
    }

    @Override
    public void storeNewCtm(int type, int staff_id, String startTime, String endTime, int page) {
        HttpParams params = new HttpParams();
        params.put("store_id", getStore_id().intValue());
        params.put("staff_id", staff_id);
        params.put("type", type);
        params.put("perPage", 10);
        params.put("page", page);
        if (type==3) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }

        OkHttpUtils.post("http://app.salonhub.example/salonai/public/appv110/Custom/storeNewCtm/")
                .params(params)
                .execute(new JsonDataCallback<BaseResponse<List<CustomerInfoResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CustomerInfoResponse>> customerList, Call call, Response response) {
                        mUiView.updateUI(customerList.data);
                    }
                });
    }

    @Override
    public void storeIntoShopCtm(int type, int oto, int ctmtype, String startTime, String endTime, int page) {
        HttpParams params = new HttpParams();

        params.put("store_id", getStore_id().intValue());
        params.put("type", type);
        params.put("oto", oto);
        params.put("ctmtype", ctmtype);
        params.put("perPage", 10);
        params.put("page", page);
        if (type==4) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }


        OkHttpUtils.post("http://app.salonhub.example/salonai/public/appv110/Custom/storeIntoShopCtm/")
                .params(params)
                .execute(new JsonDataCallback<BaseResponse<InStoreCusResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<InStoreCusResponse> customerList, Call call, Response response) {
                        mUiView.storeIntoShopCtm(customerList.data);
                    }
                });
    }


}
