/*
 * Defines the contract between the profile screen and its presenter. Each of the presenter's three
 * get methods starts one request, and the view's three upDate methods receive the matching result:
 * the profile, the item list or one comment page.
 */
package com.mivalin.beautyshop.ui.mypage;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.comment.CommentResponse;
import com.mivalin.beautyshop.bean.response.mypage.MyPageItemResponse;
import com.mivalin.beautyshop.bean.response.mypage.MyPageResponse;

import java.util.List;

public interface MyPageContacts {
    interface IMyPageView extends IBaseView {
        void upDatePageInfo(MyPageResponse myPageResponse);
        void upDatePros(List<MyPageItemResponse> myPageItemResponse);
        void upDateComments(List<CommentResponse> list);
    }

    interface IMyPagePresenter extends IPresenter {
        void getMineInfo();
        void getAdeptPros();
        void getComments(int type,int page);
    }
}
