/*
 * Defines the view/presenter contract for the staff screens. The presenter interface lists the
 * fetch requests: the staff list by page, one staff member's details, their comments by filter
 * type and page, and their comment tags. The view interface has one callback for each result, plus
 * noData for when there is nothing to show.
 */
package com.mivalin.beautyshop.ui.storebeautician;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianCommentResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianCommentTagResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianInfoResponse;
import com.mivalin.beautyshop.bean.response.storebeautician.StoreBeauticianResponse;

import java.util.List;

public interface StoreBeauticianContacts {

    interface IStoreBeauticianView extends IBaseView {

        void upDateStaffList(List<StoreBeauticianResponse> storeBeauticianResponses);

        void upDateStoreStaffDetails(StoreBeauticianInfoResponse storeBeauticianInfoResponse);

        void upDateStoreStaffComments(StoreBeauticianCommentResponse commentResponse);

        void upStoreStaffCommentsTag(StoreBeauticianCommentTagResponse tagResponse);

        /**
         * The comment list activity handles this by showing its empty-result page only if it has
         * no comments loaded.
         */
        void noData();

    }

    interface IStoreBeauticianPresenter extends IPresenter {

        void getMapStaffListByStoreId(int page);

        void getStoreStaffDetails(int staffId);

        /**
         * In the comment list screen, type is the selected tag's type value (0 before any tag is
         * chosen), and page starts at 1.
         */
        void getStoreStaffComments(int staffId, int type, int page);

        void getStoreStaffCommentsTag(int staffId);

    }

}
