/*
 * Fetches the owner profile and the share poster data for the current store with two GET requests,
 * each path ending in getStore_id. Each success callback passes the response's data field straight
 * to the matching view method without checking it, so null data reaches the view unchanged. Only
 * onSuccess is overridden here, and any other outcome is left to JsonDataCallback.
 */
package com.mivalin.beautyshop.ui.my;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.my.BossInfoResponse;
import com.mivalin.beautyshop.bean.response.store.ShareResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的逻辑界面
 */

public class BossInfoPresenterCompl extends BasePresenter<BossInfoContacts.IBossInfoView> implements BossInfoContacts.IBossInfopPersenter {

    public BossInfoPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getMineInfo() {

        OkHttpUtils.get("https://api.shop.example/store/getMineInfo/" + getStore_id())
                .execute(new JsonDataCallback<BaseResponse<BossInfoResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<BossInfoResponse> baseResponse, Call call, Response response) {
                        // upDateMineInfo checks for null itself, so a response without data leaves
                        // the page as it was.
                        mUiView.upDateMineInfo(baseResponse.data);
                    }
                });
    }

    @Override
    public void getShareContent() {

        // This request does not wait for getMineInfo, so the poster may be filled before or after
        // the profile.
        OkHttpUtils.get("https://api.shop.example/store/getSharePosterInfo/" + getStore_id())
                .execute(new JsonDataCallback<BaseResponse<ShareResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShareResponse> baseResponse, Call call, Response response) {
                        mUiView.updateUI(baseResponse.data);
                    }
                });


    }


}
