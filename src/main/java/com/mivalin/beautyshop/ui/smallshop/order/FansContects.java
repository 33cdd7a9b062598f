/*
 * Pairs the fans screen with its presenter: the presenter loads a page by number, and the view
 * receives either a fan list through shopFans or a noDatas signal.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.smallshop.FansResponse;

import java.util.List;

public interface FansContects {
    public interface IFansView extends IBaseView {
        void shopFans(List<FansResponse> fansResponse);
        void noDatas();
    }

    public interface IFansPresenter extends IPresenter {
        void getMiniShopFans(int pageNo);
    }
}
