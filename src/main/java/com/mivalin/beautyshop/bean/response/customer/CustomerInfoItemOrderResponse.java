/*
 * Serializable row for one service or booking entry of a customer: status code and text, times,
 * item and store names, and the ids of the booking and its detail. The fields are public yet also
 * wrapped by getters and setters, so values can be read or written either way and both paths reach
 * the same field.
 */
package com.mivalin.beautyshop.bean.response.customer;

import java.io.Serializable;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.customer
 * Explain: 顾客服务情况
 * ---------------------------
 */
public class CustomerInfoItemOrderResponse implements Serializable {
    public String statusStr;
    public int status;
    public String orderTime;
    /**
     * sortTime and orderTime are separate strings; setting one leaves the other unchanged, and
     * neither is parsed or checked here.
     */
    public String sortTime;
    public String itemName;
    public String orderStoreName;
    public int yuyueId;
    /**
     * yuyueType and detailId are plain ints that read 0 until set, so 0 cannot be told apart from
     * an unset value.
     */
    public int yuyueType;
    public int detailId;
 
    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getYuyueType() {
        return yuyueType;
    }

    public void setYuyueType(int yuyueType) {
        this.yuyueType = yuyueType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getSortTime() {
        return sortTime;
    }

    public void setSortTime(String sortTime) {
        this.sortTime = sortTime;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getOrderStoreName() {
        return orderStoreName;
    }

    public void setOrderStoreName(String orderStoreName) {
        this.orderStoreName = orderStoreName;
    }

    public int getYuyueId() {
        return yuyueId;
    }

    public void setYuyueId(int yuyueId) {
        this.yuyueId = yuyueId;
    }
}
