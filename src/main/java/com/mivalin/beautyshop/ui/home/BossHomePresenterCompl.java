/*
 * Loads the boss home screen's period summary and icon data for the store given by getStore_id(),
 * passing each unwrapped data field to the view.
 */
package com.mivalin.beautyshop.ui.home;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.home.HomeIconResponse;
import com.mivalin.beautyshop.bean.response.home.HomeMineInfoResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class BossHomePresenterCompl extends BasePresenter<BossHomeContacts.IBossHomeContactsView> implements BossHomeContacts.IBossHomeContactsPresenter {


    public BossHomePresenterCompl(Activity mActivity) {
        super(mActivity);
    }


    @Override
    public void getMineInfo(int dateType, String startDate, String endDate) {
        String url = "";
        // dateType 4 is a custom date range
        if (dateType == 4) {
            // The dates are appended as given, without encoding, so they must already be safe to
            // place in a query string.
            url = "http://salon-api.example/store/getTodayData" + "?storeId=" + getStore_id() + "&dateType=" + dateType + "&startDate=" + startDate + "&endDate=" + endDate;
        } else {
            // For any other dateType the dates are dropped; store 12 with dateType 2 gives the
            // query ?storeId=12&dateType=2.
            url = "http://salon-api.example/store/getTodayData" + "?storeId=" + getStore_id() + "&dateType=" + dateType;
        }

        // There is no onError override, so failures get only JsonDataCallback's default handling
        // and updateMineInfo is not called from here.
        OkHttpUtils.get(url).execute(new JsonDataCallback<BaseResponse<HomeMineInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<HomeMineInfoResponse> mineInfoResponse, Call call, Response response) {
                mUiView.updateMineInfo(mineInfoResponse.data);
            }


        });
    }

    @Override
    public void getBossHomeIcon() {
        // The store id is the final path segment, and the unwrapped result goes to
        // updateBossHomeIcon.
        OkHttpUtils.get("http://salon-api.example/store/getBossHomeIcon/" + getStore_id())
                .execute(new JsonDataCallback<BaseResponse<HomeIconResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<HomeIconResponse> iconResponse, Call call, Response response) {
                        mUiView.updateBossHomeIcon(iconResponse.data);
                    }
                });
    }
}
