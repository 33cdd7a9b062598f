/*
 * Pairs the requests the goods-suit presenter offers with the view callbacks that receive their
 * results: list pages go to goodsSuit(List), and the goodsEnjoy data string goes to
 * goodsEnjoy(String).
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.smallshop.GoodSuitResponse;

import java.util.List;

public interface GoodsSuitContects {
    interface IGoodsSuitPresenter extends IPresenter {
        void goodsSuit(int page);

        void getGoodsSuit(String id,int page);

        void goodsEnjoy(String goodsId);
    }

    interface IGoodsSuitView extends IBaseView {
        void goodsSuit(List<GoodSuitResponse> data);

        void goodsEnjoy(String enjoyNum);
    }
}
