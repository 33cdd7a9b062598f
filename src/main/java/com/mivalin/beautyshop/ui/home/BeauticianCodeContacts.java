/*
 * Pairs the presenter's request for the staff QR card with the view callback that receives its
 * result, so the activity and the presenter depend only on these two interfaces.
 */
package com.mivalin.beautyshop.ui.home;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.BeauticianCodeResponse;

public interface BeauticianCodeContacts {
    interface IBeauticianCodePresenter extends IPresenter {
        void getStaffQrCode();
    }

    interface IBeauticianCodeView extends IBaseView {
        void getStaffQrCode(BeauticianCodeResponse beauticianCodeResponse);
    }
}
