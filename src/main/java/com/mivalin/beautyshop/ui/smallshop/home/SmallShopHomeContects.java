package com.mivalin.beautyshop.ui.smallshop.home;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.smallshop.GoodSuitResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsType;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopQueryConditionResponse;

import java.util.List;

/**
 * Contract between the small-shop home screen and its presenter.
 */
public interface SmallShopHomeContects {

    interface ISmallShopView extends IBaseView {
        void smallShopEnjoy(String message);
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
         * Prices are passed as ints and ids as strings. page and pageSize control which slice of
         * results comes back.
         */
        public void queryShopGoodsByCondition(String brand_id, String color_id, String gift, int max_price, int min_price, int page, int pageSize,String category_id,String keyword);
        public void goodsSuit();
        public void getShopInfo();

    }

}
