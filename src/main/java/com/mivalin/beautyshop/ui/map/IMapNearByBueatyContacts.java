/*
 * Declares presenter and view contracts for two map screens. Each presenter issues network
 * requests, and its matching view receives the resulting lists or a no-data signal.
 */
package com.mivalin.beautyshop.ui.map;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.map.MapBeauticiansResponse;
import com.mivalin.beautyshop.bean.response.map.MapStoresResponse;
import com.mivalin.beautyshop.bean.response.store.BeaucitianStoreResponse;

import java.util.List;

public interface IMapNearByBueatyContacts {
    interface IMapNearByBueatyPresenter extends IPresenter {
        void getMapStores();

        /**
         * storeIdMap selects the store; page and pageSize are placed in the request path
         * unchanged.
         */
        void getMapBeauticians(int storeIdMap, int page, int pageSize);
    }

    interface IMapNearBueatityView extends IBaseView {
        void updateMapStores(List<MapStoresResponse> mapStoresResponse);

        void updateMapBeauticians(List<MapBeauticiansResponse> beauticians);

        /**
         * Receives the message text of a failed beautician request.
         */
        void notDatas(String mesasge);

    }

    interface IBeaucitianStoreMapPresenter extends IPresenter {
        void getStoresCity();

        /**
         * type 1 binds and 0 unbinds in the shown callers.
         */
        void bindStore(int storeId, int type);
    }

    interface IBeaucitianStoreMapView extends IBaseView {

        void upDateStoresCity(List<BeaucitianStoreResponse> beaucitianStoreResponse);

        void notDatas();

        void bindStoreSucess(int type);
    }
}
