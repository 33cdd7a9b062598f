package com.mivalin.beautyshop.ui.login;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.LoginResponse;

/**
 * Contract of the login screen: the view hands over phone and password and gets the login answer.
 */
public interface LoginContract {

    interface ILoginView extends IBaseView {
        String getUserName();

        String getPassWord();

        void showResult(LoginResponse loginResponse);
    }

    interface ILoginPresenter extends IPresenter {
        void login();

        void savePhoneAndClientId(String phoneBrand, String clientId);
    }
}
