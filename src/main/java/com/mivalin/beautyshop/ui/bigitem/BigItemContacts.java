/*
 * Declares the contract between the beauty-item order screens and their presenter. The presenter
 * methods start requests for a page of the order list, for one order's details and for an in-store
 * service confirmation. The view methods are how the presenter hands back each result, a
 * confirmation failure or an empty list.
 */
package com.mivalin.beautyshop.ui.bigitem;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.bigitem.BigItemOrdDetailsResponse;
import com.mivalin.beautyshop.bean.response.bigitem.BigItemOrderResponse;

import java.util.List;

public interface BigItemContacts {

    interface IBigItemView extends IBaseView {

        void OrderList(List<BigItemOrderResponse> bigItemOrderResponses);//订单列表

        void OrderDetails(BigItemOrdDetailsResponse bigItemOrdDetailsResponse);// 订单服务详情

        void ServiceConfirm();//到店服务确认

        void ServiceConfirmError();//到店服务确认失败

        void noData();//无数据


    }

    interface IBigItemPresenter extends IPresenter {

        void yimeiOrderList(int type, int page);//订单列表

        void yimeiOrderDetails(String orderId);//订单服务详情

        void yimeiServiceConfirm(String orderId, String orderNum);//到店服务确认


    }
}
