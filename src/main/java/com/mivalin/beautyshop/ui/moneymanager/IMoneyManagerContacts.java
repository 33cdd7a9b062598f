/*
 * Groups the MVP contracts for the money-management screens as three view/presenter interface
 * pairs. A presenter issues a request and answers through the matching view's update or no-data
 * method. MoneyGoodsOrderDetailActivity implements IMoneyMangerView together with
 * MoneyManagerPresenterCompl. CashwithdrawalInfoActivity implements ICashwithdrawalInfoView
 * together with CashwithdrawalInfoPresenterCompl.
 */
package com.mivalin.beautyshop.ui.moneymanager;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.manager.BeautifyBalanceRespose;
import com.mivalin.beautyshop.bean.response.manager.MoneyManagerResponse;
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.bean.response.manager.WithdrawalRecordResponse;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;

public interface IMoneyManagerContacts {

    interface IMoneyMangerView extends IBaseView {
        void updateUI(MoneyManagerResponse moneyManagerResponse);
        void notResultData();
        void updateGoodsInfo(BossGoodsOrderResponse bossGoodsOrderResponse);
        void updateMoneyList(BeautifyBalanceRespose beautifyBalance);
        void fundManagemenList(NewMoneyManagerRespose newMoneyManagerRespose);
        /**
         * Every implementer must supply all of these methods, even a screen that uses only one of
         * them, so several implementations are empty bodies.
         */
        void CashWithdrawalInfo(CashWithdrawalInfoResponse cashWithdrawalInfoResponse);
        void noCashWithdrawalInfo();
    }

    interface IMoneyManagerPresenter extends IPresenter{
        void getStoreIncome(int dateType, String startDate, String endDate);
        void getTransNumList(int dateType,String endDate,int page,String startDate,int type);
        void getGoodsInfo(int id);
        /**
         * dateType and budgetType are boxed Integer, unlike the int parameters elsewhere, so
         * callers can pass null for them.
         */
        void getMoneyList(Integer dateType,Integer budgetType,int page , int pageSize, String  startTime, String endTime );
        void  getFundManagemenList(int dateType,String endDate,int fundtype,int page , String startDate, int type);
        void getCashWithdrawalInfo();
    }


    interface IUncanApplyPriceView extends IBaseView{
        void upStoreUnCashIncomeList(NewMoneyManagerRespose newMoneyManagerRespose);
        void notResultData();
        void CashWithdrawalInfo(CashWithdrawalInfoResponse cashWithdrawalInfoResponse);
        void noCashWithdrawalInfo();

    }

    interface IUncanApplyPricePresenter extends IPresenter{
        void getStoreUnCashIncomeList(int budgetType,int page);
        void getCashWithdrawalInfo();
    }




    interface ICashwithdrawalInfoView extends  IBaseView{
        void noData();
        /**
         * The two upDate overloads are chosen at compile time by argument type: one takes the
         * withdrawal list response and the other takes a single withdrawal's detail.
         */
        void upDate(WithdrawalRecordResponse withdrawalRecordResponse);
        void upDate(CashWithdrawalInfoResponse cashWithdrawalInfoResponse);
    }

    interface ICashwithdrawalInfoPresenter extends  IPresenter{
        /**
         * endTime comes before startTime in this signature; the implementation uses both only when
         * dateType is 4.
         */
        void getWithdrawalRecord(int page,int dateType , String endTime , String startTime);
        void getCashWithdrawalInfo(int id);
    }
}
