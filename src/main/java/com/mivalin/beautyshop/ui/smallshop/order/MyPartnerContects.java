/*
 * Contract for the partner screens. The presenter offers a paged partner list and a paged query
 * keyed by creator_id. The view takes a MyPartnerResponse list result and a MyPartnerInfoResponse
 * detail result.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.smallshop.MyPartnerInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.MyPartnerResponse;

public interface MyPartnerContects {
    public interface IMyPartnerView extends IBaseView {
        void partnerList(MyPartnerResponse myPartnerResponse);
        void partnerInfo(MyPartnerInfoResponse  myPartnerInfoResponse);
    }

    public interface IMyPartnerPresenter extends IPresenter {
        void myPartner(int page);

        void myPartnerInfo(String creator_id,int page);

    }
}
