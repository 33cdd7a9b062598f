/*
 * Holds two boxed amounts; either field may be null, unlike an int field.
 */
package com.mivalin.beautyshop.bean.response.customer;

public class StaffCtmCapitalDetailResponse {

    /**
     * 实充金额
     */
    public Integer realMoney;

    /**
     * 赠送次数
     */
    public Integer couponNum;
}
