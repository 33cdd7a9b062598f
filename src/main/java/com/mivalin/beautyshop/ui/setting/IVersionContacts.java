/*
 * Declares the version-check MVP contract: a presenter that runs the update check and saves a
 * phone brand with a client id, and a view that receives the CheckVersionResponse.
 */
package com.mivalin.beautyshop.ui.setting;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.CheckVersionResponse;

public interface IVersionContacts {

    interface IVersionPresenter extends IPresenter { //此处的IPresenter 这是MVP部分的

        /** checkVersion 功能描述  : 检查更新 */
        void checkVersion();

        /**
         * 保存手机号和clentid
         */
        void savePhoneAndClientId(String phoneBrand, String clientId);

    }


    /**
     * Receives the result of the presenter's checkVersion call.
     */
    interface IVersionUpdataView extends IBaseView {
        /** 描述  显示版本检查结果 */
        void updateVersionView(CheckVersionResponse checkVersionResponse);
    }

}
