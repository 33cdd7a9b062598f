/*
 * Holds a balance summary of int amounts and a list of detail entries. Each entry's flow amount,
 * income and poundage mirror the top-level totals, and every field is public with no checks.
 */
package com.mivalin.beautyshop.bean.response.manager;

import java.io.Serializable;
import java.util.List;

public class BeautifyBalanceRespose implements Serializable {
    public int canUserMoney;
    public int flowTotalMoney;
    public int incomeMoney;
    public int poundage;
    public List<BeautifyBalanceList> staffBudgetInfos;

    /**
     * A non-static inner class, so each entry instance belongs to an enclosing
     * BeautifyBalanceRespose.
     */
    public class BeautifyBalanceList implements Serializable {
        public int detailId;
        public int proType;
        public String itemName;
        public String itemImage;
        public String flowTypeStr;
        public String dateTime;
        public int flowTotalMoney;
        public int incomeMoney;
        public int poundage;
    }
}
