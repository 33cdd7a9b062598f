/*
 * Fetches the stores for the staff member's city and binds or unbinds the staff member to a store,
 * passing the results to an IBeaucitianStoreMapView. The staff id and city id come from
 * BasePresenter's getStaff_id and getCity_id and are placed in the URL paths.
 */
package com.mivalin.beautyshop.ui.map;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.store.BeaucitianStoreResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.util.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BeaucitianStoreMapPresenterCompl extends BasePresenter<IMapNearByBueatyContacts.IBeaucitianStoreMapView> implements IMapNearByBueatyContacts.IBeaucitianStoreMapPresenter {
    public BeaucitianStoreMapPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStoresCity() {
        // Success passes the list straight to the view, which treats null or empty as nothing to
        // draw. An error whose message is exactly "1000" is reported through notDatas. Other
        // errors get only JsonDataCallback's own handling.
        OkHttpUtils.get("http://api.salon.example/staff/getStoresCity/" + getStaff_id() + "/" + getCity_id()).execute(new JsonDataCallback<BaseResponse<List<BeaucitianStoreResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BeaucitianStoreResponse>> listBaseResponse, Call call, Response response) {
                mUiView.upDateStoresCity(listBaseResponse.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if ("1000".equals(e.getMessage())) {
                    mUiView.notDatas();
                }
            }
        });
    }

    @Override
    public void bindStore(int storeId, int type) {
        // type 1 binds and 0 unbinds, as chosen in the activity's onClick. Success shows the
        // matching toast and passes the same type to bindStoreSucess, which stores it as the
        // store's new isBind.
        OkHttpUtils.post("http://api.salon.example/staff/bindStore/" + getStaff_id() + "/" + storeId + "/" + type).execute(new JsonDataCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> voidBaseResponse, Call call, Response response) {
                if (type == 1)
                    ToastUtils.showLong("绑定成功");
                else
                    ToastUtils.showLong("解绑成功");
                mUiView.bindStoreSucess(type);
            }
        });
    }
}
