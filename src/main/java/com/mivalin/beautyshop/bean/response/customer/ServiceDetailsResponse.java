/*
 * Holds one service record's order number, status text, date, store name, note and booking id as
 * public fields; yuyueId reads 0 when unset.
 */
package com.mivalin.beautyshop.bean.response.customer;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.customer
 * Explain: 顾客服务详情
 * ---------------------------
 */
public class ServiceDetailsResponse  {
    public String orderNum;
    public String statusStr;
    public String serviceDate;
    public String storeName;
    public String note;
    public int yuyueId;
}
