/*
 * Pairs the view and presenter contracts for the notice screens. The presenter fetches a paged
 * list or a single notice and pushes the result back through the view's callbacks.
 */
package com.mivalin.beautyshop.ui.notice;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.notice.NoticeReponse;

import java.util.List;

public interface NoticeContacts {

    interface INoticeView extends IBaseView {
        public void upDateNotice(List<NoticeReponse> notices);
        public void upDateNoticeInfo(NoticeReponse notice);
        /**
         * Called instead of upDateNotice when the list request fails in the way the presenter
         * treats as no data.
         */
        public void noData();

    }

    interface INoticePresenter extends IPresenter {
        /**
         * Page numbers start at 1.
         */
        public void getNoticeList( int page);
        public void getMineInfo(int onlineId);
    }
}
