/*
 * Serializable public-field holder for one suit product. It has two naming sets (name/icon/price
 * and item_name/item_img/item_price) besides original, factory and counter prices and a sales
 * count.
 */
package com.mivalin.beautyshop.bean.response.smallshop;

import java.io.Serializable;

/**
 * 套装商品列表
 */
public class GoodSuitResponse implements Serializable {

    public String id;
    public String name;
    public String item_name;
    public String icon;
    public String item_img;
    public int price;
    public int item_price;
    public int oriPrice;
    public int leaveFactoryPrice;
    public int sharebuy;
    public int mybuy;
    public int special_money;//专柜价
    public String sell_count;//销量
}
