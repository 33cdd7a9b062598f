/*
 * Holds an income summary as whole-number money totals plus a list of per-entry records. Each
 * entry carries a flow amount, an income amount, a poundage, a type code, an item name and a date
 * kept as text. State sits in private fields reached through plain getters and setters, and
 * proType is public as well. Nothing here computes or checks values, so totals and entries stay
 * exactly as set.
 */
package com.mivalin.beautyshop.bean.response.income;

import java.io.Serializable;
import java.util.List;

public class BeaucitianIncomeResponse implements Serializable {
    /**
     * The amounts are ints and no unit is fixed here. The class does no arithmetic on them, so
     * nothing ties totalMoney to the other totals.
     */
    private int unCashMoney;
    private int totalMoney;
    private int cashMoney;
    private int programMoney;
    private int goodsMoney;
    /**
     * Stays null until setStaffBudgetInfos is called. The getter hands back this same list
     * reference, not a copy.
     */
    private List<StaffBudgetInfos> staffBudgetInfos;

    public int getUnCashMoney() {
        return unCashMoney;
    }

    public void setUnCashMoney(int unCashMoney) {
        this.unCashMoney = unCashMoney;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(int cashMoney) {
        this.cashMoney = cashMoney;
    }

    public int getProgramMoney() {
        return programMoney;
    }

    public void setProgramMoney(int programMoney) {
        this.programMoney = programMoney;
    }

    public int getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(int goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public List<StaffBudgetInfos> getStaffBudgetInfos() {
        return staffBudgetInfos;
    }

    public void setStaffBudgetInfos(List<StaffBudgetInfos> staffBudgetInfos) {
        this.staffBudgetInfos = staffBudgetInfos;
    }

    /**
     * A non-static inner class, so creating an entry needs an enclosing BeaucitianIncomeResponse
     * instance.
     */
    public class StaffBudgetInfos implements Serializable {
        private int detailId;
        private String flowTypeStr;
        private int flowTotalMoney;
        private int incomeMoney;
        private int poundage;
        private String dateTime;
        /**
         * Public and also reachable through getProType and setProType, so callers can change it
         * either way.
         */
        public int proType;

        public int getProType() {
            return proType;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }

        public int getDetailId() {
            return detailId;
        }

        public void setDetailId(int detailId) {
            this.detailId = detailId;
        }

        public String getFlowTypeStr() {
            return flowTypeStr;
        }

        public void setFlowTypeStr(String flowTypeStr) {
            this.flowTypeStr = flowTypeStr;
        }

        public int getFlowTotalMoney() {
            return flowTotalMoney;
        }

        public void setFlowTotalMoney(int flowTotalMoney) {
            this.flowTotalMoney = flowTotalMoney;
        }

        public int getIncomeMoney() {
            return incomeMoney;
        }

        public void setIncomeMoney(int incomeMoney) {
            this.incomeMoney = incomeMoney;
        }

        public int getPoundage() {
            return poundage;
        }

        public void setPoundage(int poundage) {
            this.poundage = poundage;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        /**
         * Declared below its accessors. Field position in the source has no effect on getItemName
         * or setItemName.
         */
        private String itemName;

    }
}
