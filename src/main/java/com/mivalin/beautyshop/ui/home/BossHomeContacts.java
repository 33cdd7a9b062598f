/*
 * Declares the boss home screen's contract. The presenter fetches period summary data and home
 * icons, and the view receives each result through its own callback.
 */
package com.mivalin.beautyshop.ui.home;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.home.HomeIconResponse;
import com.mivalin.beautyshop.bean.response.home.HomeMineInfoResponse;

public interface BossHomeContacts {

    interface IBossHomeContactsView extends IBaseView {
        void updateMineInfo(HomeMineInfoResponse homeMineInfoResponse);

        void updateBossHomeIcon(HomeIconResponse iconResponse);

    }

    interface IBossHomeContactsPresenter extends IPresenter {

        /**
         * startDate and endDate take effect only when dateType is 4.
         */
        void getMineInfo(int dateType, String startDate, String endDate);

        void getBossHomeIcon();
    }
}
