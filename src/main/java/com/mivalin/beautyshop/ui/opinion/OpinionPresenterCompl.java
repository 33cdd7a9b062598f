/*
 * Sends the user's feedback to the server and closes the calling screen when the request succeeds.
 */
package com.mivalin.beautyshop.ui.opinion;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 吐槽
 */
public class OpinionPresenterCompl extends BasePresenter<OpinionContacts.IOpinionView> implements OpinionContacts.IOpinionPresenter {

    public OpinionPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void addOpinion(int type, String content) {
        // Posts type, the staff id as an int and the text as parameters; getStaff_id() must not
        // return null here, since intValue() is called on it.
        OkHttpUtils.post("http://app.shop.example/api/public/appv110/Public/addOpinion/").params("type", type).params("userid",getStaff_id().intValue()).params("content", content).execute(new JsonDataCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> staffResponse, Call call, Response response) {
                // On success the activity is closed directly instead of through the view
                // interface.
                mActivity.finish();
            }
        });
    }
}
