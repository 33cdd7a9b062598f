package com.mivalin.beautyshop.bean.response.order;

import java.io.Serializable;

/**
 * A service (project) order row: item, beautician, status, amount and the ids its detail needs.
 * isShare 1 means the amount is already booked.
 */
public class ProjectInfo implements Serializable {
    public int orderId;
    public int yuyueId;
    public String orderNum;
    public String itemName;
    public String itemImg;
    public String staffName;
    public String statusStr;
    public int orderStatus;
    public String orderTime;
    public int payMoney;
    public int isShare;

    public int getYuyueId() {
        return yuyueId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public int getIsShare() {
        return isShare;
    }
}
