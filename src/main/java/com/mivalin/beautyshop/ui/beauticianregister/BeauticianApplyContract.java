/*
 * Links the application screen and its presenter: the presenter receives the filled
 * BeauticianApplyInfo, and the view is told through showResult when it is done.
 */
package com.mivalin.beautyshop.ui.beauticianregister;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;

public interface BeauticianApplyContract {
    interface IBeauticianApplyView extends IBaseView{
        void showResult();
    }

    interface IBeauticianApplyPresenter extends IPresenter{
        void registerBeautician(BeauticianApplyInfo beauticianApplyInfo);
    }
}
