/*
 * Issues the two store-switching requests for ReplaceStoreActivity and reports each success to its
 * view. storeList asks for the stores using the current store id and staff id; switchStore tells
 * the server which store the staff member now uses and, on success, lets the view save the choice.
 */
package com.mivalin.beautyshop.ui.store;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.store.StoreListResponse;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class StoreReplacePresenterCompl extends BasePresenter<IStoreContacts.IStoreReplaceView> implements IStoreContacts.IStoreReplacePresenter {
    /**
     * 构造方法
     *
     * @param mUiView
     */
    public StoreReplacePresenterCompl(Activity mUiView) {
        super(mUiView);
    }

    @Override
    public void storeList() {
        // The whole response body is parsed into StoreListResponse, whose data list the view
        // reads.
        OkHttpUtils.get("http://ai.app.shop.example/store/getStoreList/" + getStore_id() + "/" + getStaff_id())
                  .tag(mActivity)
                .execute(new JsonCallback<StoreListResponse>(StoreListResponse.class) {
                                @Override
                                public void onSuccess(StoreListResponse appResponse,Call call, Response response) {
                                    mUiView.updateUI(appResponse);
                                }
                            }
                );

    }
    @Override
    public void switchStore(int storeId) {
        OkHttpUtils.get("http://ai.app.shop.example/store/switchStore/" + storeId + "/" + getStaff_id())
                  .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<Void>>() {
                    @Override
                    public void onSuccess(BaseResponse<Void> voidBaseResponse, Call call, Response response) {
                        mUiView.updateUI();
                    }
                });
    }
}
