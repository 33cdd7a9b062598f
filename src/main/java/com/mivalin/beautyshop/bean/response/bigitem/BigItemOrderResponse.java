/*
 * Carries one big-item order row as public snake_case fields, with money amounts as nullable
 * Integer and status codes as int.
 */
package com.mivalin.beautyshop.bean.response.bigitem;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.bigitem
 * Explain: 大单项响应
 * ---------------------------
 */
public class BigItemOrderResponse {
    public String  item_name;
    public String item_id;
    public String id;

    /**
     * statusStr is stored beside the numeric status and is not derived from it; status reads 0
     * when unset.
     */
    public String statusStr;
    public int status;
    public String update_time;
    public String add_time;
    public Integer paid_money;
    public Integer pay_money;
    public String ord_num;
    public String item_img;
    public int yimei_status;
    public Integer balance_money;
}
