/*
 * Serializable public-field holder for one recommended product: id, name, price, image, group
 * count, two buy counters and counter price.
 */
package com.mivalin.beautyshop.bean.response.smallshop;

import java.io.Serializable;

/**
 * 获取今日推荐商品
 */
public class BigBrandGoodResponse implements Serializable{

    public String id ;
    public String goods_name;
    public int goods_price;
    public String item_img;
    public String group_count;
    public int sharebuy;
    public int mybuy;
    public int counter_money;//专柜价
}
