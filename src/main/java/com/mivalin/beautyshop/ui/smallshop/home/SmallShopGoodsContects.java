/*
 * Pairs the goods-list view with its presenter: the presenter exposes three requests, and the view
 * has one result callback for each of them plus noDatas, which covers the error case for all
 * three. GoodsTypeActivity and GoodsTypePresenterCompl implement the two halves.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.smallshop.GoodsSearchResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsTypeResponse;

import java.util.List;

public interface SmallShopGoodsContects {

    interface ISmallShopGoodsView extends IBaseView {
        void GoodsByCategoryId(SmallShopGoodsTypeResponse datas);
        void searchLabelDetail(GoodsSearchResponse searchResponse);
        void searchShopGoods(List<SmallShopGoodsResponse> datas);
        /**
         * Called when a request fails with the error code that the presenter checks for.
         */
        void noDatas();



    }

    interface ISmallShopGoodsPresenter extends IPresenter {
        /**
         * The caller starts page at 1; the implementation fixes the page size at 10.
         */
        public void selectGoodsByCategoryId(int categoryId,int page);
        public void searchLabelDetail();
        public void searchShopGoods(String content );

    }

}
