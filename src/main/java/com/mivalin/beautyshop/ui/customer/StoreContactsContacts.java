/*
 * Declares the view and presenter contract for the store contact screens: the presenter loads
 * contacts by page, optionally filtered by name, and the view receives a list or a no-data signal.
 */
package com.mivalin.beautyshop.ui.customer;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.customer.StoreContactsReponse;

import java.util.List;

public interface StoreContactsContacts {

    interface IStoreContactsView extends IBaseView {
        void updateUI(List<StoreContactsReponse> storeContactsReponses);

        void noDatas();
    }

    interface IStoreContactsPresenter extends IPresenter {


        void getStoreContacts(int page);

        void getStoreContactsBySearch(String name,int page);
    }
}
