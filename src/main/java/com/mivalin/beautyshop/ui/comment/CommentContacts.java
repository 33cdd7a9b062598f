/*
 * Pairs the view callbacks with the presenter requests for the comment screens. Presenter calls
 * take a page number, a yuyueid or reply text, and list results come back through the matching
 * update method, or noData when the server reports none.
 */
package com.mivalin.beautyshop.ui.comment;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.comment.BCommentResponse;
import com.mivalin.beautyshop.bean.response.comment.CommentResponse;

import java.util.List;

public interface CommentContacts {

    interface ICommentView extends IBaseView {
        void upDateComments(List<CommentResponse> commentResponses);
        void upDateCommentInfo(CommentResponse commentResponse);
        void updateStoreComments(List<BCommentResponse> bCommentResponses);
        void noData();
    }

    interface ICommentPresenter extends IPresenter{
        /**
         * Sends the reply content for the comment identified by yuyueid.
         */
        void beauticianReply(int yuyueid,String content);


        //获取服务评论数据

        void getComments(int page);
        //获取服务评论数据ID
        void getCommentInfo(int yuyueid);
        //获取店铺评价
        void getStoreComments(int page);

    }
}
