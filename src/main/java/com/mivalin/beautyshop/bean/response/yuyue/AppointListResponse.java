/*
 * Holds one appointment list row: staff name, customer name, phone and avatar, item, start time,
 * status text and an int VIP status.
 */
package com.mivalin.beautyshop.bean.response.yuyue;

/**
 * AppointList
 */

public class AppointListResponse {

    public String staffName;
    public String cusPhone;
    public String cusName;
    public String cusAvatar;
    public String itemName;
    public String startTime;
    public String statusStr;
    public int vipStatus;

}
