/*
 * Carries one goods order in public fields with some getters and setters. This lets it be read
 * from a response or assembled one field at a time. The goods lines can sit in either of two
 * lists, depending on which source filled the object, so code that reads the lines must use the
 * list its source fills. Times come in two forms: payTime and addTime are strings, while
 * submitTime is a long.
 */
package com.mivalin.beautyshop.bean.response.order;

import java.io.Serializable;
import java.util.List;

/**
 * A goods order as the boss sees it; also built by hand from a face-recognition order and passed
 * whole in a Bundle. submitTime is in epoch seconds. The goods lines come as goodsInfoList from
 * the order lists and as goodsInfos from the money-manager detail.
 */
public class BossGoodsOrderResponse implements Serializable {
    public String orderNum;
    public String brandName;
    public String goodsName;
    public String statusStr;
    public String statusView;
    /**
     * source is a display string and orderSource is an int code. Each has its own setter, and
     * nothing keeps the two consistent.
     */
    public String source;
    public int orderSource;
    public String customName;
    public String customPhone;
    public String payTime;
    public String addTime;
    public long submitTime;
    public int totalCount;
    /**
     * totalPrice is an int here, unlike the String prices of the beautician's order. payMoney is
     * an Integer, so it can be null, while the int fields default to 0. Unboxing a null payMoney
     * into an int throws NullPointerException.
     */
    public int totalPrice;
    public Integer payMoney;
    /**
     * Only goodsInfoList has a setter, so a hand-built order can fill only this list. goodsInfos
     * can only be read.
     */
    public List<GoodsInfo> goodsInfoList;
    public List<GoodsInfo> goodsInfos;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Integer getPayMoney() {
        return payMoney;
    }

    public List<GoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<GoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public List<GoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }
}
