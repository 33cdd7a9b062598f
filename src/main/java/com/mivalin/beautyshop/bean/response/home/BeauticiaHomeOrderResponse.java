/*
 * Mutable home-screen bean built by setters and read by getters. It holds a shop flag, an invite
 * code, a date window and a time window, a work status, three counters and a list of Orders rows.
 * Dates and times are kept as strings, and the two windows are separate pairs with no check that
 * start comes before end. Counters and the orders list are set independently, so taskCount need
 * not equal the size of orders.
 */
package com.mivalin.beautyshop.bean.response.home;

import java.io.Serializable;
import java.util.List;

/**
 * 美容师工作模板首页APP响应
 **/
public class BeauticiaHomeOrderResponse implements Serializable {

    /**
     * 是否小店
     */
    private int isSmallShop;

    /**
     * 邀请码
     */
    private String inviteCode;

    /**
     * 开始日期
     */
    private String startDate;
    /**
     * 结束日期
     */
    private String endDate;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * An int flag rather than a boolean, so bean tools name this property isSmallShop and read it
     * through getIsSmallShop.
     */
    public int getIsSmallShop() {
        return isSmallShop;
    }

    public void setIsSmallShop(int isSmallShop) {
        this.isSmallShop = isSmallShop;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * 上班状态
     */
    private int isWork;

    /**
     * Null until setOrders is called; getOrders returns the stored list itself, so changes made
     * through it affect this object.
     */
    private List<Orders> orders;

    /**
     * Stored as given by setTaskCount and not computed from the orders list, e.g. a list of 3 rows
     * can sit beside a taskCount of 5.
     */
    private int taskCount;

    private int serviceCount;

    private int commentCount;

    public int getIsWork() {
        return isWork;
    }

    public void setIsWork(int isWork) {
        this.isWork = isWork;
    }

    public List<Orders> getOrders() {
        return orders;
    }

    public void setOrders(List<Orders> orders) {
        this.orders = orders;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Non-static inner class, so each Orders row holds a reference to its
     * BeauticiaHomeOrderResponse and is created as outer.new Orders(); serializing a row also
     * serializes that enclosing response.
     */
    public class Orders implements Serializable {

        /**
         * 预约时间
         */
        private String orderTime;

        /**
         * 是否签到
         */
        private int isSignIn;

        /**
         * 用户头像
         */
        private String cusAvatar;

        /**
         * 用户姓名
         */
        private String cusName;

        /**
         * 用户电话
         */
        private String cusPhone;

        /**
         * 项目
         */
        private String itemName;

        /**
         * 门店名称
         */
        private String orderStoreName;

        /**
         * 是否VIP
         */
        private int isVip;

        /**
         * 订单详情　id
         */
        private int detailId;
        /**
         * 预约ID
         */
        private int yuyueId;


        /**
         * 顾客姓名
         */
        private String cusNameBak;

        /**
         * 状态描述
         */
        private String  statusStr;

        /**
         * The status text is held separately from isSignIn; setting one does not update the other.
         */
        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        /**
         * An int flag with a get prefix, so the bean property is named isSignIn.
         */
        public int getIsSignIn() {
            return isSignIn;
        }

        public void setIsSignIn(int isSignIn) {
            this.isSignIn = isSignIn;
        }

        /**
         * cusNameBak is a separate field from cusName; each has its own accessor, and neither
         * falls back to the other.
         */
        public String getCusNameBak() {
            return cusNameBak;
        }

        public void setCusNameBak(String cusNameBak) {
            this.cusNameBak = cusNameBak;
        }

        /**
         * detailId and yuyueId are independent ints, both 0 until set.
         */
        public int getDetailId() {
            return detailId;
        }

        public void setDetailId(int detailId) {
            this.detailId = detailId;
        }

        public int getYuyueId() {
            return yuyueId;
        }

        public void setYuyueId(int yuyueId) {
            this.yuyueId = yuyueId;
        }

        /**
         * orderTime is free-form text; no parsing or format check happens on set or get.
         */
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

        /**
         * Like isSignIn, an int flag read through getIsVip, which gives the bean property the name
         * isVip.
         */
        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }
    }
}
