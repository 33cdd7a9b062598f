/*
 * Fetches the staff member's stores and sends sign requests over HTTP for the my-stores screen,
 * handing each result to the view through the IBeaucitianStoreView callbacks. Both requests
 * identify the staff member through getStaff_id from the base presenter and are tagged with the
 * owning activity.
 */
package com.mivalin.beautyshop.ui.store;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.store.BeaucitianStoreResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BeaucitianStorePresenterCompl extends BasePresenter<IStoreContacts.IBeaucitianStoreView> implements IStoreContacts.IBeaucitianStorePresenter {
    /**
     * 构造方法
     *
     * @param mUiView
     */
    public BeaucitianStorePresenterCompl(Activity mUiView) {
        super(mUiView);
    }

    @Override
    public void getMyStores() {
        // The staff id is appended to the path; on success the response's data list goes to
        // upDateStore as is, and upDateStore also handles null.
        OkHttpUtils.get("http://ai.app.shop.example/staff/getMyStores/" + getStaff_id())
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<BeaucitianStoreResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BeaucitianStoreResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.upDateStore(listBaseResponse.data);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // After the base error handling, an error whose message is exactly 1000 is
                        // treated as an empty result and shown through noData; other errors get
                        // only the base callback's handling.
                        if ("1000".equals(e.getMessage())) {
                            mUiView.noData();
                        }
                    }
                });
    }

    @Override
    public void Staffsign(int status, int storeId, int position) {
        // Sends staff_id, store_id and status as request parameters; the response body is not
        // read.
        OkHttpUtils.post("http://app.shop.example/shopai/public/appv110/Staff/staffsign/")
                .params("staff_id", getStaff_id().intValue())
                .params("store_id", storeId)
                .params("status", status)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<BeaucitianStoreResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BeaucitianStoreResponse>> listBaseResponse, Call call, Response response) {
                        // status and position are this method's own arguments captured by the
                        // callback, so the view learns which action and row succeeded.
                        mUiView.staffSignSuccess(status,position);
                    }
                });
    }
}
