/*
 * Issues the HTTP GET requests behind the beautician screens and hands each parsed payload to the
 * attached view. Every URL is built from path segments starting with the store id from
 * getStore_id(), followed by the method's arguments. JsonDataCallback parses the body into a
 * BaseResponse, and its data field goes to the matching view callback. The staff-list and comment
 * requests also turn onNotDatasError into noData, while the details and tag requests have no such
 * branch.
 */
package com.mivalin.beautyshop.ui.storebeautician;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianCommentResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianCommentTagResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianInfoResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StoreBeauticianPresenterCompl extends BasePresenter<StoreBeauticianContacts.IStoreBeauticianView> implements StoreBeauticianContacts.IStoreBeauticianPresenter {


    /**
     * Takes the hosting activity and hands it to BasePresenter.
     */
    public StoreBeauticianPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getMapStaffListByStoreId(int page) {
        // The last two segments are the requested page and a fixed page size of 10.
        OkHttpUtils.get("https://api.salon.example/store/getMapStaffListByStoreId/" + getStore_id() + "/" + page + "/10")
                .execute(new JsonDataCallback<BaseResponse<List<StoreBeauticianResponse>>>() {

                    @Override
                    public void onNotDatasError() {
                        // The base handling runs first, then the view is told there is no data.
                        super.onNotDatasError();
                        mUiView.noData();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<StoreBeauticianResponse>> listBaseResponse, Call call, Response response) {
                        // The data field is forwarded as is, even when null; upDateStaffList
                        // decides what to do with it.
                        mUiView.upDateStaffList(listBaseResponse.data);
                    }
                });
    }

    @Override
    public void getStoreStaffDetails(int staffId) {
        // Only success is handled here; upDateStoreStaffDetails itself skips a null data field.
        OkHttpUtils.get("https://api.salon.example/store/getStoreStaffDetails/" + getStore_id() + "/" + staffId)
                .execute(new JsonDataCallback<BaseResponse<StoreBeauticianInfoResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<StoreBeauticianInfoResponse> listBaseResponse, Call call, Response response) {

                        mUiView.upDateStoreStaffDetails(listBaseResponse.data);
                    }

                });
    }

    @Override
    public void getStoreStaffComments(int staffId, int type, int page) {
        // The trailing 3 is the page size, and StoreBeauticianInfoActivity.onLoadMore divides the
        // loaded count by the same 3, so the two must change together.
        OkHttpUtils.get("https://api.salon.example/store/getStoreStaffComments/" + getStore_id() + "/" + staffId + "/" + type + "/" + page + "/3")
                .execute(new JsonDataCallback<BaseResponse<StoreBeauticianCommentResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<StoreBeauticianCommentResponse> commentResponseBaseResponse, Call call, Response response) {
                        mUiView.upDateStoreStaffComments(commentResponseBaseResponse.data);
                    }

                    @Override
                    public void onNotDatasError() {
                        super.onNotDatasError();
                        // Lets the view hide the comment section when no comments were loaded
                        // before.
                        mUiView.noData();
                    }
                });
    }

    @Override
    public void getStoreStaffCommentsTag(int staffId) {
        // The result goes to upStoreStaffCommentsTag, and no no-data branch is set for this
        // request.
        OkHttpUtils.get("https://api.salon.example/store/getStoreStaffMoreComments/" + getStore_id() + "/" + staffId)
                .execute(new JsonDataCallback<BaseResponse<StoreBeauticianCommentTagResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<StoreBeauticianCommentTagResponse> commentTagResponse, Call call, Response response) {
                        mUiView.upStoreStaffCommentsTag(commentTagResponse.data);
                    }
                });
    }
}
