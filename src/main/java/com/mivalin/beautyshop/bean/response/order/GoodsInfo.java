package com.mivalin.beautyshop.bean.response.order;

import java.io.Serializable;

/**
 * A goods line of a goods order. totalPrice and priceTotal are two names the back-end gives the
 * line's price in cents; a totalPrice of 0 falls back to priceTotal.
 */
public class GoodsInfo implements Serializable {
    private String goodsName;
    private String goodsImg;
    private String goodsDetails;
    private int totalPrice;
    private Integer priceTotal;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Integer getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(Integer priceTotal) {
        this.priceTotal = priceTotal;
    }
}
