/*
 * Sends the comment screens' HTTP requests and passes each parsed response to the attached view,
 * mUiView. The reply and comment-detail calls instead act on the hosting activity. List endpoints
 * combine the base presenter's staff or store id with the page number and a fixed page size of 10,
 * which the activities' load-more arithmetic depends on. Each onNotDatasError override runs the
 * base handling first, then either reports noData or closes the screen.
 */
package com.mivalin.beautyshop.ui.comment;

import android.app.Activity;
import android.net.Uri;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.comment.BCommentResponse;
import com.mivalin.beautyshop.bean.response.comment.CommentResponse;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.inter.MSG;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommentPresenterCompl extends BasePresenter<CommentContacts.ICommentView> implements CommentContacts.ICommentPresenter{


    public CommentPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * On success the activity sets COMMENT_REPLY_CODE as its result and finishes. A caller that
     * checks that code, as CommentManageActivity.onActivityResult does, can then reload its list.
     */
    @Override
    public void beauticianReply(int yuyueid, String content) {
        // reply text goes into the path, so it is encoded as one path segment
        OkHttpUtils.post("http://ai.app.example/staff/beauticianReply/"+yuyueid+"/"+Uri.encode(content))
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse commentResponseBaseResponse, Call call, Response response) {
                        mActivity.setResult(MSG.COMMENT_REPLY_CODE);
                        mActivity.finish();
                    }
                });
    }

    /**
     * Path shape is getComments/{staff id}/{page}/10. data is passed through as is, and
     * upDateComments treats null and empty alike.
     */
    @Override
    public void getComments(int page) {
        OkHttpUtils.get("http://ai.app.example/staff/getComments/"+getStaff_id()+"/"+page+"/10")
                .execute(new JsonDataCallback<BaseResponse<List<CommentResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CommentResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.upDateComments(listBaseResponse.data);
                    }

                    @Override
                    public void onNotDatasError() {
                        super.onNotDatasError();
                        mUiView.noData();
                    }
                });
    }

    /**
     * When no detail exists, the hosting activity is finished, so the screen closes rather than
     * showing an empty-result page.
     */
    @Override
    public void getCommentInfo(int yuyueid) {
        OkHttpUtils.get("http://ai.app.example/staff/getCommentInfo/"+yuyueid)
                .execute(new JsonDataCallback<BaseResponse<CommentResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<CommentResponse> commentResponseBaseResponse, Call call, Response response) {
                        mUiView.upDateCommentInfo(commentResponseBaseResponse.data);
                    }

                    @Override
                    public void onNotDatasError() {
                        super.onNotDatasError();
                        mActivity.finish();
                    }
                });
    }

    /**
     * Uses the store id rather than the staff id. Rows go to updateStoreComments, which ignores a
     * null list; an empty result is reported through noData.
     */
    @Override
    public void getStoreComments(int page) {
        OkHttpUtils.get("http://ai.app.example/store/getStoreComments/"+getStore_id()+"/"+page+"/10")
                .execute(new JsonDataCallback<BaseResponse<List<BCommentResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BCommentResponse>> baseResponse, Call call, Response response) {
                        mUiView.updateStoreComments(baseResponse.data);
                    }

                    @Override
                    public void onNotDatasError() {
                        super.onNotDatasError();
                        mUiView.noData();
                    }
                });
    }
}
