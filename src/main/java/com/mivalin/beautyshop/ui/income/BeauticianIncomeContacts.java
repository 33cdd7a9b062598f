/*
 * Pairs the income view with its presenter. Each presenter request answers through one or two view
 * callbacks, except the withdrawal application, which has no view callback.
 */
package com.mivalin.beautyshop.ui.income;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.income.BeaucitianIncomeResponse;
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;

/**
 * Contract of the beautician income screens ("我的营收") and the withdrawal screen: income lists,
 * the withdrawal account, and the withdrawal application.
 */
public interface BeauticianIncomeContacts {

    interface IBeauticianIncomeView extends IBaseView {
        /**
         * Answer to getStaffIncome, carrying the old-style income data.
         */
        void upDateStaffIncome(BeaucitianIncomeResponse response);

        /**
         * Answer to getStaffIncomeNew.
         */
        void StaffIncomeNew(NewMoneyManagerRespose response);

        void CashWithdrawalInfo(CashWithdrawalInfoResponse response);

        /**
         * Called instead of CashWithdrawalInfo when the account query returns no data.
         */
        void noCashWithdrawalInfo();

        /**
         * No-data answer shared by both income lists.
         */
        void notResultData();
    }

    interface IBeauticianIncomePresenter extends IPresenter {
        /**
         * The dates are sent only for the custom-range dateType, which is 3 here and 4 in
         * getStaffIncomeNew; the two methods also take their parameters in a different order.
         */
        void getStaffIncome(int dateType, int budgetType, int page, String startDate, String endDate, int cashType);

        void getStaffIncomeNew(int dateType, String endDate, int fundtype, int page, String startDate, int type);

        void getCashWithdrawalInfo();

        void applyCashWithdrawal(int money, String payCode);
    }
}
