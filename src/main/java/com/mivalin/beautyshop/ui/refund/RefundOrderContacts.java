/*
 * Pairs a view interface and a presenter interface for the after-sales order screens. The
 * presenter side declares list, detail, search and review requests, and the view side declares
 * callbacks for list and detail results, noData and a review result.
 */
package com.mivalin.beautyshop.ui.refund;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.refundorder.RefundOrderGoodsResponse;
import com.mivalin.beautyshop.bean.response.refundorder.RefundOrderItemResponse;

import java.util.List;

public interface RefundOrderContacts {

    /**
     * Implemented by both list fragments, each filling only the callbacks for its own order kind.
     */
    interface IRefundOrderContactsView extends IBaseView {
        void refundItemOrder(List<RefundOrderItemResponse> itemOrders);

        void refundGoodsOrder(List<RefundOrderGoodsResponse> goodsOrders);

        void refundItemOrderDetails(RefundOrderItemResponse itemOrder);

        void refundGoodsOrderDetails(RefundOrderGoodsResponse goodsOrder);

        void noData();

        void refundproExamine();
    }

    interface IRefundOrderContactsPresenter extends IPresenter {
        /**
         * The list fragments pass their tab index as type and a page counted from 1.
         */
        void getProAfterSalesList(int type, int page);

        void getGoodsAfterSalesList(int type, int page);

        void getProAfterSaleInfo(int detailId);

        void getGoodsAfterSaleInfo(int detailId);

        void getProAfterSalesListBySearch(String keyword, int page);

        void getGoodsAfterSalesListBySearch(String keyword, int page);

        void proExamine(int detailId, int status, String reason);

        void midNumBind(String middleNum);

    }
}
