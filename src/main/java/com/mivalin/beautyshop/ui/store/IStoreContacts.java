/*
 * Pairs presenter and view contracts for two screens: switching the active store, and listing a
 * staff member's own stores with signing. Each presenter method starts a request whose outcome
 * arrives on the matching view method.
 */
package com.mivalin.beautyshop.ui.store;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.store.BeaucitianStoreResponse;
import com.mivalin.beautyshop.bean.response.store.StoreListResponse;

import java.util.List;

public interface IStoreContacts {
    interface IStoreReplacePresenter extends IPresenter {
        void storeList();
        void switchStore(int storeId);
    }
    interface IStoreReplaceView extends IBaseView {
        void updateUI(StoreListResponse storeListResponse);
        /**
         * Called with no data once a store switch has succeeded.
         */
        void updateUI();
    }
    interface IBeaucitianStorePresenter extends IPresenter {
        void getMyStores();
        void Staffsign(int status, int storeId,int position);

    }

    interface IBeaucitianStoreView extends IBaseView {
        void upDateStore(List<BeaucitianStoreResponse> beaucitianStoreResponse);// 刷新数据
        void noData();// 无数据
        void staffSignSuccess(int status, int position);

    }
}
