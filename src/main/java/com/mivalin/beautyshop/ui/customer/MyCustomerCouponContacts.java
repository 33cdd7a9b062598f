/*
 * Pairs the coupon screen's view callback with the presenter request that fills it: getCtmcoupons
 * fetches a customer's coupons and the result comes back through upDateCtmcoupons.
 */
package com.mivalin.beautyshop.ui.customer;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.customer.MyCustomerCouponResponse;

import java.util.List;

public interface MyCustomerCouponContacts {

    interface IMyCustomerCouponView extends IBaseView {


        void upDateCtmcoupons(List<MyCustomerCouponResponse> couponResponse);
    }

    interface  IMyCustomerCouponPresenter extends IPresenter{

        void getCtmcoupons(int ctm_Id );

    }

}
