/*
 * Pairs the goods-list presenter and view contracts: the presenter fetches a numbered page, and
 * the view receives that page's items through updateUI.
 */
package com.mivalin.beautyshop.ui.goods;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.goods.GoodsInfoResponse;

import java.util.List;

public interface IGoodsListContacts {
    interface IGoodsListPresenter extends IPresenter {
        void getGoodsList(int page);
    }

    interface IGoodsListView extends IBaseView {
        void updateUI(List<GoodsInfoResponse> goodsInfoResponse);
    }
}
