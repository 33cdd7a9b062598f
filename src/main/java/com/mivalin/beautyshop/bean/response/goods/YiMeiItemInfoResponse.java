/*
 * Public-field item record; is_yimei is a string, while price and sell count are ints.
 */
package com.mivalin.beautyshop.bean.response.goods;

public class YiMeiItemInfoResponse {

    public String item_name; // 产品名称

    public String id;

    public String is_yimei;

    public String item_img;

    public String vice_name;

    public int item_price;

    public int sell_count;

}
