package com.mivalin.beautyshop.bean.response.home;

public class HomeMineInfoResponse {

    public String orderCount; // 订单数量

    public String transNum; // 成交量

    public String serviceCount; // 服务次数

    public String serviceCtmCount; // 服务顾客数

    public String newCusCount; // 新顾客

    public String visitsCount; // 回访

    /**
     * Only storeIncome is numeric; the counts above are Strings and need parsing before use as
     * numbers.
     */
    public int storeIncome; // 门店收入
}
