/*
 * Declares the view and presenter contracts shared by the message screens. The presenter requests
 * the summary, a page of one message type, marking one message read, and clearing all messages. It
 * reports back through updateUI, upDateMsgList or noData on the view.
 */
package com.mivalin.beautyshop.ui.message;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.msg.MsgCenterResponse;
import com.mivalin.beautyshop.bean.response.msg.MsgInfoListResponse;

import java.util.List;

public interface IMsgContacts {

    interface IMsgView extends IBaseView {


        /**
         * 更新消息中心UI
         * @param response
         */
        void updateUI(MsgCenterResponse response);

        /**
         * 获取详细消息
         */
        void upDateMsgList(List<MsgInfoListResponse> list);

        void noData();
    }

    interface IMsgPresenter extends IPresenter {
        void getMessageData();

        /**
         * type is the message kind (1, 2 or 3 from the center screen), and page counts from 1.
         */
        void getMessageList(int type,int page);

        /**
         * 阅读消息
         * @param mesId
         */
        void readMessage(int mesId);

        void deleteAll();
    }

}
