/*
 * Loads map stores and the beauticians of one store, page by page, for an IMapNearBueatityView.
 * Both requests put BasePresenter's getStore_id in the path, and results are forwarded to the view
 * unchanged.
 */
package com.mivalin.beautyshop.ui.map;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.map.MapBeauticiansResponse;
import com.mivalin.beautyshop.bean.response.map.MapStoresResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MapNearBueatityPresenter extends BasePresenter<IMapNearByBueatyContacts.IMapNearBueatityView> implements IMapNearByBueatyContacts.IMapNearByBueatyPresenter {
    public MapNearBueatityPresenter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getMapStores() {
        // Only success is handled here; failures get just JsonDataCallback's handling and the view
        // hears nothing.
        OkHttpUtils.get("http://api.salon.example/store/getMapStores/" + getStore_id()).execute(new JsonDataCallback<BaseResponse<List<MapStoresResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MapStoresResponse>> listBaseResponse, Call call, Response response) {
                mUiView.updateMapStores(listBaseResponse.data);
            }
        });
    }

    @Override
    public void getMapBeauticians(int storeIdMap, int page, int pageSize) {
        // Path order is current store id, then storeIdMap, page and pageSize, so page 1 with
        // pageSize 10 ends the URL with /1/10.
        OkHttpUtils.get("http://api.salon.example/store/getMapBeauticians/" + getStore_id() + "/" + storeIdMap + "/" + page + "/" + pageSize)
                .execute(new JsonDataCallback<BaseResponse<List<MapBeauticiansResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MapBeauticiansResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.updateMapBeauticians(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // After the base handling, the exception message of any error goes to
                        // notDatas; getMessage may be null.
                        super.onError(call, response, e);
                        mUiView.notDatas(e.getMessage());
                    }
                });
    }


}
