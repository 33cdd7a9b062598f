/*
 * Public-field holder for one project refund: item, staff, refund amount and status, application
 * details with images, contact data, order time, rest days and refusal reason.
 */
package com.mivalin.beautyshop.bean.response.refundorder;

import java.util.List;

public class RefundOrderItemResponse {

    //staffName:美容师名称


    public String itemName;
    public String itemImg;
    public String staffName;
    public int refundPrice;
    public int refundStatus;
    public String startTime;
    public String startTimeStr;
    public String applyReason;
    public String applyTime;
    public String refundNote;
    public List<String> refundImages;
    public String serviceNo;
    public String name;
    public String phone;
    public String orderTime;
    public int detailId;
    public int restDays;
    public String refuseReason;
    public int proType;
}
