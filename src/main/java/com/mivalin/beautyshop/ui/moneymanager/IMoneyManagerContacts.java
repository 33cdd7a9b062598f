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
        void CashWithdrawalInfo(CashWithdrawalInfoResponse cashWithdrawalInfoResponse);
        void noCashWithdrawalInfo();
    }

    interface IMoneyManagerPresenter extends IPresenter{
        void getStoreIncome(int limit, String startDate, String endDate);
        void getTransNumList(int type,String start_date,int currentPage,String endDate,int is_near);
        void getGoodsInfo(int id);
        void getMoneyList(Integer is_cash,Integer currentPage,int pageSize , int type, String  word, String status );
        void  getFundManagemenList(int id,String startDate,int is_cash,int currentPage , String endDate, int pageSize);
        void getCashWithdrawalInfo();
    }


    interface IUncanApplyPriceView extends IBaseView{
        void upStoreUnCashIncomeList(NewMoneyManagerRespose newMoneyManagerRespose);
        void notResultData();
        void CashWithdrawalInfo(CashWithdrawalInfoResponse cashWithdrawalInfoResponse);
        void noCashWithdrawalInfo();

    }

    interface IUncanApplyPricePresenter extends IPresenter{
        void getStoreUnCashIncomeList(int currentPage,int pageSize);
        void getCashWithdrawalInfo();
    }




    interface ICashwithdrawalInfoView extends  IBaseView{
        void noData();
        void upDate(WithdrawalRecordResponse withdrawalRecordResponse);
        void upDate(CashWithdrawalInfoResponse cashWithdrawalInfoResponse);
    }

    interface ICashwithdrawalInfoPresenter extends  IPresenter{
        void getWithdrawalRecord(int pageSize,int dateType , String endTime , String startTime);
        void getCashWithdrawalInfo(int id);
    }
}
