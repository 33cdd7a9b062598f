/*
 * Fetches the staff member's profile, item list and comment pages with HTTP GET and hands each
 * result to the view. Each URL carries the id from getStaff_id. Each callback passes only the data
 * field of BaseResponse to the matching upDate method on mUiView. Only onSuccess is overridden
 * here. The view controls the order of calls: getAdeptPros and getComments are issued from
 * upDatePageInfo after getMineInfo has delivered a profile.
 */
package com.mivalin.beautyshop.ui.mypage;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.comment.CommentResponse;
import com.mivalin.beautyshop.bean.response.mypage.MyPageItemResponse;
import com.mivalin.beautyshop.bean.response.mypage.MyPageResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyPagePresenterCompl extends BasePresenter<MyPageContacts.IMyPageView> implements MyPageContacts.IMyPagePresenter {
    public MyPagePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * Every profile reload comes through here, both at startup and after the settings screen
     * returns.
     */
    @Override
    public void getMineInfo() {
        OkHttpUtils.get("http://api.beautyshop.example/mine/getMineInfo/" + getStaff_id())
                .execute(new JsonDataCallback<BaseResponse<MyPageResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyPageResponse> myPageResponseBaseResponse, Call call, Response response) {
                       mUiView.upDatePageInfo(myPageResponseBaseResponse.data);
                    }
                });
    }

    @Override
    public void getAdeptPros() {
        OkHttpUtils.get("http://api.beautyshop.example/mine/getAdeptPros/" + getStaff_id() + "/1/6")
                .execute(new JsonDataCallback<BaseResponse<List<MyPageItemResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MyPageItemResponse>> itemResponse, Call call, Response response) {
                        mUiView.upDatePros(itemResponse.data);
                    }
                });
    }

    @Override
    public void getComments(int type,int page) {
        // The trailing page size of 10 must match the divisor in MyPageActivity.onLoadMore, which
        // asks for another page only when the loaded count is a multiple of 10. The page number is
        // placed in the path just before it.
        OkHttpUtils.get("http://api.beautyshop.example/staff/getComments/" + getStaff_id() + "/" + page + "/10")
                .execute(new JsonDataCallback<BaseResponse<List<CommentResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CommentResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.upDateComments(listBaseResponse.data);
                    }
                });
    }
}
