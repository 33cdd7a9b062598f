/*
 * Contract shared by the small-shop order screens: the view side receives shop info, goods orders
 * and income pages, and the presenter side issues the matching requests. Both the income activity
 * and the order fragment implement the view, and each uses only the callbacks it requests.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.smallshop.ShopIncomeResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopOrderResponse;

import java.util.List;

public interface SmallShopOrderContects {

    interface ISmallShopOrderView extends IBaseView {

        void shopInfo(SmallShopInfoResponse smallShopInfo);

        void smallStoreGoodsOrder(List<SmallShopOrderResponse> datas);

        /**
         * SmallShopIncomeActivity treats a page-1 response as a replacement and later pages as
         * appends.
         */
        void orderList(ShopIncomeResponse shopIncomeResponse);

    }

    interface ISmallShopOrderPresenter extends IPresenter {

        void getShopInfo();

        void smallStoreOrderList(int type, int status, int page);

        /**
         * order_status is the income tab index 0..3. page starts at 1.
         */
        void orderList(int order_status, int page);

    }
}
