/*
 * Public-field product record; the two prices are boxed Integers that may be null, while id and
 * sell_count are held as strings.
 */
package com.mivalin.beautyshop.bean.response.goods;

public class GoodsInfoResponse {
    /**
     * 产品图标
     */
    public String icon;

    /**
     * 产品id
     */
    public String id;

    /**
     * 产品名称
     */
    public String name;

    /**
     * 原价
     */
    public Integer oriPrice;

    /**
     * 价格
     */
    public Integer price;

    /**
     * 销量
     */
    public String sell_count;

    /**
     * 简介
     */
    public String summary;
}
