/*
 * Fetches notices over HTTP with OkHttpUtils, tags each request with the activity, parses the
 * BaseResponse JSON and forwards its data to the view. The list endpoint takes the page and a
 * fixed size of 10 in the path; the detail endpoint takes the notice id.
 */
package com.mivalin.beautyshop.ui.notice;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.notice.NoticeReponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NoticePresenterCompl extends BasePresenter<NoticeContacts.INoticeView> implements NoticeContacts.INoticePresenter {
    public NoticePresenterCompl(Activity mActivity) {
        super(mActivity);
    }
    @Override
    public void getNoticeList( int page) {
        // The path is page then size, so page 2 becomes ".../getNoticeList/2/10". The 10 must stay
        // in step with the multiple-of-10 check in NoticeListActivity.
        OkHttpUtils.get("http://ai.app.shop.example/store/getNoticeList/" + page + "/" +  10)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<NoticeReponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<NoticeReponse>> response, Call call, Response response2) {
                // response.data may be null; upDateNotice accepts null and only refreshes the
                // container.
                mUiView.upDateNotice(response.data);
            }
            @Override
            public void onError(Call call, @Nullable Exception e) {
                super.onError(call, e);
                // Only an error whose message is exactly "1000" reaches noData; every other
                // failure goes to the superclass handler alone.
                if (e != null && "1000".equals(e.getMessage())){
                    mUiView.noData();
                }
            }
        });
    }
    @Override
    public void getMineInfo(int onlineId) {
        OkHttpUtils.get("http://ai.app.shop.example/store/getNoticeInfo/" + onlineId)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<NoticeReponse>>() {
            @Override
            public void onSuccess(BaseResponse<NoticeReponse> response, Call call, Response response2) {
                // No onError override here, so failures get only JsonDataCallback's default
                // handling and the view is not told.
                mUiView.upDateNoticeInfo(response.data);
            }
        });
    }
}
