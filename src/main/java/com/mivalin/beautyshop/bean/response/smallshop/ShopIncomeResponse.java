/*
 * Holds a shop income summary: totle and refundMoney as ints and a list of income order rows.
 */
package com.mivalin.beautyshop.bean.response.smallshop;

import java.util.List;

public class ShopIncomeResponse {

    public int totle;
    public int refundMoney;
    public List<ShopIncomeOrder> list;


    /**
     * Non-static inner class, so each row keeps a reference to an outer ShopIncomeResponse.
     * incomeStatus and ifIncome are Strings, so comparisons need equals rather than ==.
     */
    public class ShopIncomeOrder {
        /**
         * id : 2626
         * number : 1
         * money : 3789
         * addTime : 2017-01-10 17:42:04
         * customPhoto : null
         * customName : 275ml
         * icon : null
         * itemName : 魅力香氛沐浴露275ml
         * strStatus : 待发货
         * status : 2
         * allMoney : 3789
         * incomeStatus : 3
         */

        public int id;
        public int number;
        public int money;
        public String addTime;
        public String customPhoto;
        public String customName;
        public String icon;
        public String itemName;
        public String strStatus;
        public int status;
        public int allMoney;
        public String incomeStatus;
        public String ifIncome;
        public String specs;
        public int days;

    }
}
