package com.mivalin.beautyshop.bean.response.smallshop;

/**
 * 商品类型
 */
public class SmallShopGoodsType {

    /**
     * id : 226
     * name : 洗发/沐浴
     * icon : /ment/201610/19/__small61793524202.jpg
     */

    public int id;
    /**
     * An int here, unlike the String ids of the goods classes.
     */
    public String name;
    public String icon;
}
