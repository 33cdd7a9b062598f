/*
 * Contract between the store-code presenter and its view: the presenter takes a page path or data
 * to request a WeChat code, and the view receives the store-code response or a code string.
 */
package com.mivalin.beautyshop.ui.storecode;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.home.BStoreCodeResponse;

public interface StoreCodeContacts {

    interface IStoreCodeContactsPresenter extends IPresenter {
        void getWeChatCodeForUrl(String data);
        void getWeChatCodeForUrlNew(String url);
    }

    interface IStoreCodeContactsView extends IBaseView {
        void storeCode(BStoreCodeResponse barCodeResponse);
        void WeChatCodeForUrl(String data);
    }
}
