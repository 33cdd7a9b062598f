/*
 * Public fields holding one started service's record: ids linking customer, item, store, staff and
 * order, status codes, money as an int, and times kept as strings.
 */
package com.mivalin.zxing.activity;

public class StartServiceResponse {
    public int id;
    public int ctmId;
    public int itemId;
    public int storeId;
    public int staffId;
    public String staffTime;
    public String confirmTime;
    public String startTime;
    public String addTime;
    public int status;
    public int type;
    public int money;
    public int refundStatus;
    public String ctmstaffCode;
    public String ctmstaffQrcode;
    public int exVipStatus;
    public int orderId;
}
