/*
 * Declares the presenter contract whose single operation binds a given phone number.
 */
package com.mivalin.beautyshop.util;

import com.mivalin.beautyshop.base.IPresenter;

public interface BindPhoneContacts {
    interface IBindPhonePresenter extends IPresenter {
        void midNumBind(String phone);
    }
}
