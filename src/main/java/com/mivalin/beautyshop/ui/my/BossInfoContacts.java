/*
 * Pairs the owner profile screen with its presenter: getMineInfo delivers its result to
 * upDateMineInfo, and getShareContent delivers its result to updateUI.
 */
package com.mivalin.beautyshop.ui.my;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.my.BossInfoResponse;
import com.mivalin.beautyshop.bean.response.store.ShareResponse;

public interface BossInfoContacts {


    interface IBossInfoView extends IBaseView {

        void upDateMineInfo(BossInfoResponse bossInfoResponse);

        void updateUI( ShareResponse shareResponse);
    }

    interface IBossInfopPersenter extends IPresenter {

        void getMineInfo();

        void getShareContent();
    }

}
