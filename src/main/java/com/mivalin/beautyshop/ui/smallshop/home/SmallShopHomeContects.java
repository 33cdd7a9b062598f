/*
 * Pairs the small-shop home view with its presenter. The presenter offers requests for the enjoy
 * action, the filter groups, the categories, a filtered goods query, the goods suits and the shop
 * info. The view receives one callback per result, plus smallshopClose and noDatas. The result
 * types match the adapters in this package: the filter groups use QueryConditionAdapter, the
 * categories use SmallShopGoodsTypeAdapter and the suits use HomeGoodSuitListAdapter.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.smallshop.GoodSuitResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsType;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopQueryConditionResponse;

import java.util.List;

public interface SmallShopHomeContects {

    interface ISmallShopView extends IBaseView {
        void smallShopEnjoy(String message);
        /**
         * The groups delivered here carry the isAllOpen and ischeck flags that
         * QueryConditionAdapter changes in place.
         */
        void QueryCondition(List<SmallShopQueryConditionResponse> datas);
        void GoodsCategory(List<SmallShopGoodsType> datas);
        void QueryConditionGoods(List<SmallShopGoodsResponse> datas);
        void goodsSuit(List<GoodSuitResponse> datas);
        void ShopInfo(SmallShopInfoResponse shopInfo);
        void smallshopClose();
        void noDatas();



    }

    interface ISmallShopPresenter extends IPresenter {
         public void smallShopEnjoy();
        public void getQueryCondition();
        public void selectGoodsCategory();
        /**
         * Prices are passed as ints and ids as strings. page controls which slice of
         * results comes back.
         */
        public void queryShopGoodsByCondition(String brandCode, String catesCode, String importedCode, int maxMoney, int minMoney, int page, int sellCountSort,String skinsCode,String suitsCode);
        /**
         * Delivers its results through goodsSuit(List<GoodSuitResponse>) on the view.
         */
        public void goodsSuit();
        public void getShopInfo();

    }

}
