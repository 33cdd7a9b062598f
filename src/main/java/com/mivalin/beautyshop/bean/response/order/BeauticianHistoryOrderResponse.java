/*
 * Serializable holder for one row of a staff member's order history, with private fields reached
 * only through getter and setter pairs. The int fields are ids or 0/1 flags, and the rest are
 * display strings such as status text, time, customer, item and store. No serialVersionUID is
 * declared, so adding or removing fields changes the computed id and stops older serialized
 * instances from being read back.
 */
package com.mivalin.beautyshop.bean.response.order;

import java.io.Serializable;

public class BeauticianHistoryOrderResponse implements Serializable{
    private int detailId;//订单明细id
    /**
     * The setter accepts any int, not only 0 or 1.
     */
    private int isVip;//0不属于 1属于
    private int yuyueId;//预约id

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getCusNameBak() {
        return cusNameBak;
    }

    public void setCusNameBak(String cusNameBak) {
        this.cusNameBak = cusNameBak;
    }

    /**
     * isShare uses the same 0/1 convention as isVip. It is declared below its accessors, which
     * Java allows because field order does not affect access.
     */
    private int isShare;//0不属于 1属于
    /**
     * cusNameBak is a second customer name, separate from cusName, and both are returned
     * unchanged.
     */
    private String cusNameBak;//顾客账户名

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

    private String statusStr;//完成状态
    private String orderTime;//完成时间
    private String cusAvatar;
    private String cusName;
    private String cusPhone;
    private String itemName;
    private String orderStoreName;

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCusAvatar() {
        return cusAvatar;
    }

    public void setCusAvatar(String cusAvatar) {
        this.cusAvatar = cusAvatar;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getCusPhone() {
        return cusPhone;
    }

    public void setCusPhone(String cusPhone) {
        this.cusPhone = cusPhone;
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

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getYuyueId() {
        return yuyueId;
    }

    public void setYuyueId(int yuyueId) {
        this.yuyueId = yuyueId;
    }
}
