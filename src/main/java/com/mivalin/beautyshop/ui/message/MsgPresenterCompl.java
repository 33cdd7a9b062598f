/*
 * Sends the message requests through OkHttpUtils and forwards results to the view held in mUiView,
 * building paths from getStaff_id. The summary goes to updateUI. A list page of ten goes to
 * upDateMsgList, or to noData on one specific error message. A read request ignores its result,
 * and deleteAll reports success through noData.
 */
package com.mivalin.beautyshop.ui.message;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.msg.MsgCenterResponse;
import com.mivalin.beautyshop.bean.response.msg.MsgInfoListResponse;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MsgPresenterCompl extends BasePresenter<IMsgContacts.IMsgView> implements IMsgContacts.IMsgPresenter {
    public MsgPresenterCompl(Activity activity) {
        super(activity);
    }

    @Override
    public void getMessageData() {
        // Only a successful response reaches the view; it is parsed into MsgCenterResponse and
        // passed on whole, even when its data is null.
        OkHttpUtils
                .get("http://server.example/store/getMessageCenter/" + getStaff_id()).tag(mActivity)
                .execute(new JsonCallback<MsgCenterResponse>(MsgCenterResponse.class) {
            @Override
            public void onSuccess(MsgCenterResponse response, Call call, Response response2) {
                mUiView.updateUI(response);
            }
        });
    }

    @Override
    public void getMessageList(int type, int page) {
        // The path carries staff id, type, page and a page size of 10, which matches the
        // multiple-of-ten rule in onLoadMore.
        OkHttpUtils
                .get("http://server.example/store/getMessageList/" + getStaff_id() + "/" + type + "/" + page + "/10").tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<MsgInfoListResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MsgInfoListResponse>> listBaseResponse, Call call, Response response) {
                mUiView.upDateMsgList(listBaseResponse.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only an error whose message is exactly "1000" leads to noData; other errors go
                // to the parent handler alone.
                if ("1000".equals(e.getMessage())) {
                    mUiView.noData();
                }
            }
        });
    }

    @Override
    public void readMessage(int mesId) {
        // The success body is ignored, because the list screen has already marked the item read
        // locally.
        OkHttpUtils
                .post("http://server.example/message/readMessage/" + mesId).tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> voidBaseResponse, Call call, Response response) {

            }
        });
    }


    @Override
    public void deleteAll(){
        OkHttpUtils
                .post("http://server.example/message/deleteAll/" + getStaff_id()).tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> voidBaseResponse, Call call, Response response) {
                // noData lets each screen reset itself after the clear: the center title and flag,
                // or the list's empty page.
                mUiView.noData();
            }
        });
    }

}
