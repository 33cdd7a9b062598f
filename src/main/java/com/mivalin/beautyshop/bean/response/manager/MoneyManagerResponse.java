/*
 * Groups money and income totals by category as boxed Integer fields. A field that is never set
 * stays null rather than defaulting to zero as an int would, so readers must handle null before
 * unboxing.
 */
package com.mivalin.beautyshop.bean.response.manager;

import java.io.Serializable;

public class MoneyManagerResponse implements Serializable {
    /**
     * Amount and income fields pair up by category, for example programMoney with programIncome
     * and goodsMoney with goodsIncome.
     */
    public Integer cashMoney;
    public Integer unCashMoney;
    public Integer totalMoney;
    public Integer programMoney;
    public Integer goodsMoney;
    public Integer seckillMoney;
    public Integer groupMoney;
    public Integer otherMoney;
    public Integer vipMoney;
    public Integer incomeMoney;
    public Integer programIncome;
    public Integer goodsIncome;
    public Integer seckillIncome;
    public Integer groupIncome;
    public Integer otherIncome;
    public Integer vipIncome;
    public Integer miniSHopMoney;
    public Integer miniSHopIncome;
    /**
     * String concatenation prints a null Integer as the text null, so unset fields show up as null
     * rather than 0.
     */
    @Override
    public String toString() {
        return "MoneyManagerResponse{" +
                "cashMoney=" + cashMoney +
                ", unCashMoney=" + unCashMoney +
                ", totalMoney=" + totalMoney +
                ", programMoney=" + programMoney +
                ", goodsMoney=" + goodsMoney +
                ", seckillMoney=" + seckillMoney +
                ", groupMoney=" + groupMoney +
                ", otherMoney=" + otherMoney +
                ", vipMoney=" + vipMoney +
                ", incomeMoney=" + incomeMoney +
                ", programIncome=" + programIncome +
                ", goodsIncome=" + goodsIncome +
                ", seckillIncome=" + seckillIncome +
                ", groupIncome=" + groupIncome +
                ", otherIncome=" + otherIncome +
                ", vipIncome=" + vipIncome +
                '}';
    }
}
