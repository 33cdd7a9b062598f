/*
 * Each method issues one asynchronous GET to a store endpoint whose path holds the id from
 * getStore_id(), sometimes followed by a day or a type. The parsed result is handed to one update
 * method on mUiView. Because the calls are independent, results may reach the view in any order.
 * getStoreInfo and getEveryDayStoreIncome parse with JsonCallback and a response class. The others
 * use JsonDataCallback over BaseResponse and pass only its data field, except getTradingTime,
 * which passes the whole wrapper.
 */
package com.mivalin.beautyshop.ui.home;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.home.BHomeStoreIncomeResponse;
import com.mivalin.beautyshop.bean.response.home.LineChartResponse;
import com.mivalin.beautyshop.bean.response.home.NearTeacherResponse;
import com.mivalin.beautyshop.bean.response.home.StoreCountTotalResponse;
import com.mivalin.beautyshop.bean.response.home.StoreFaceResponse;
import com.mivalin.beautyshop.bean.response.home.StoreYuyueResponse;
import com.mivalin.beautyshop.bean.response.store.ShareResponse;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BHomePresenterCompl extends BasePresenter<HomeContacts.IHomeView> implements HomeContacts.IHomePresenter {

    /**
     * The activity is handed to BasePresenter, from which mUiView and getStore_id() used below are
     * inherited.
     */
    public BHomePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStoreInfo() {
        // There is no onError override here, so the view is updated only through onSuccess.
        OkHttpUtils.get("http://app.example/store/getHomeDataTotal/" + getStore_id()).execute(new JsonCallback<StoreCountTotalResponse>(StoreCountTotalResponse.class) {
            @Override
            public void onSuccess(StoreCountTotalResponse storeCountTotalResponse, Call call, Response response) {
                mUiView.updateHomedataCount(storeCountTotalResponse);
            }
        });
    }

    @Override
    public void getEveryDayStoreIncome(String day) {
        // day is added as one more path segment without encoding, so it must be URL-safe.
        OkHttpUtils.get("http://app.example/store/getStoreIncome/" + getStore_id() + "/" + day).execute(new JsonCallback<BHomeStoreIncomeResponse>(BHomeStoreIncomeResponse.class) {
            @Override
            public void onSuccess(BHomeStoreIncomeResponse storeCountTotalResponse, Call call, Response response) {
                mUiView.updateEveryDayIncome(storeCountTotalResponse);
            }
        });
    }

    /**
     * 首页交易走势
     */
    @Override
    public void getTradingTime(int type) {
        // Because type is an int, the path is always well formed; for type 1 it ends in the store
        // id followed by "/1". The whole BaseResponse wrapper reaches updateTradingTime, not just
        // its list.
        OkHttpUtils.get("http://app.example/store/getStoreCurveData/" + getStore_id() + "/" + type).execute(new JsonDataCallback<BaseResponse<List<LineChartResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<LineChartResponse>> lineChartResponse, Call call, Response response) {
                mUiView.updateTradingTime(lineChartResponse);
            }
        });
    }

    @Override
    public void getHomeNearTeacher() {
        OkHttpUtils.get("http://app.example/store/getNearBeauticians/" + getStore_id()).execute(new JsonDataCallback<BaseResponse<NearTeacherResponse>>() {
            @Override
            public void onSuccess(BaseResponse<NearTeacherResponse> customCircleResponse, Call call, Response response) {
                // Only the data field is passed on, so the view receives null if the response
                // carried no data.
                mUiView.updateNearTeacher(customCircleResponse.data);
            }
        });
    }

    @Override
    public void getShareContent() {
        OkHttpUtils.get("http://app.example/store/getSharePosterInfo/" + getStore_id()).execute(new JsonDataCallback<BaseResponse<ShareResponse>>() {
            @Override
            public void onSuccess(BaseResponse<ShareResponse> shareResponse, Call call, Response response) {
                // The share data is delivered through the view's general updateUI method.
                mUiView.updateUI(shareResponse.data);
            }
        });
    }

    @Override
    public void getStoreYuyue() {
        OkHttpUtils.get("http://app.example/store/getStoreYuyue/" + getStore_id()).execute(new JsonDataCallback<BaseResponse<StoreYuyueResponse>>() {
            @Override
            public void onSuccess(BaseResponse<StoreYuyueResponse> yuyueResponse, Call call, Response response) {
                mUiView.updateStoreYuyue(yuyueResponse.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent handling always runs first. Only an error whose message is exactly
                // "1000" also calls noStoreYuyue; any other error, including one with a null
                // message, gets only the parent handling.
                super.onError(call, response, e);
                if ("1000".equals(e.getMessage())) {
                    mUiView.noStoreYuyue();
                }
            }
        });
    }

    @Override
    public void getStoreFaceRego(String day) {
        // day is added as a path segment without encoding, as in getEveryDayStoreIncome.
        OkHttpUtils.get("http://app.example/store/getStoreFaceRego/" + getStore_id() + "/" + day).execute(new JsonDataCallback<BaseResponse<StoreFaceResponse>>() {
            @Override
            public void onSuccess(BaseResponse<StoreFaceResponse> faceResponse, Call call, Response response) {
                // As in the other data calls, only the data field of the response reaches the
                // view.
                mUiView.updateStoreFase(faceResponse.data);
            }
        });
    }

}
