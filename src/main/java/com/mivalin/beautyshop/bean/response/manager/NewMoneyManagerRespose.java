/*
 * Holds fund totals as nullable Integer fields along with three lists of FundLists entries. Each
 * entry gives a total and an in amount, a type code, an income flag, a day count and display text.
 */
package com.mivalin.beautyshop.bean.response.manager;

import java.io.Serializable;
import java.util.List;

public class NewMoneyManagerRespose implements Serializable{
    public Integer refendMoney;
    public Integer canUserMoney;
    public Integer outMoney;
    public Integer totalMoney;
    public Integer comeMoney;
    public Integer userMoney;
    public Integer cashMoney;
    public Integer unCashMoney;
    public Integer num;
    public Integer totleMoney;
    /**
     * fundList, fundLists and dataList share the element type FundLists but are separate
     * references, and each stays null until assigned.
     */
    public List<FundLists> fundList;
    public List<FundLists> fundLists;
    public List<FundLists> dataList;

    public class FundLists implements Serializable {
        public Integer detailId;
        public String dateTime;
        public Integer ifIncome;
        public Integer days;
        public Integer proType;
        public Integer allMoney;
        public Integer inMoney;
        public String itemImage;
        public String name;
        public String proName;
    }
}
