package com.mivalin.beautyshop.bean.response.refundorder;

import java.util.List;

public class RefundOrderGoodsResponse {


    /**
     * refundImages : ["http://2016/upload/app/20161108/20161108155725470524.jpg"]
     * applyReason : 故订单：（APP端前台申请退款必填），见图片退款
     * refuseReason : null
     * applyTime : 2016-11-08 15:57:28
     * orderSource : 1223
     * orderTime : 2016-11-07 18:51:48
     * serviceNo : ggg
     * status : 1
     * refundNote : 重要的事情说3遍
     * statusList : [1,2,8,3,5,6]
     * goodsIcon : http://2016/upload/item/201610/31/__small9941803882.jpg
     * goodsName : GIGI
     * brandName : 美容院
     * goodsPrice : 5
     * number : 2
     * refundMoney : 1
     * goodsId : 1223
     * goodsDetailName : detailName
     */

    public String applyReason;
    /**
     * The sample shows null here, so expect null.
     */
    public String refuseReason;
    public String applyTime;
    public int orderSource;
    public String orderTime;
    public String serviceNo;
    public String name;
    public String phone;
    public int status;
    public String refundNote;
    public String goodsIcon;
    public String goodsName;
    public String brandName;
    public int goodsPrice;
    public int number;
    /**
     * Sample: refundMoney 1 against goodsPrice 5 × number 2, so a refund can be less than the paid
     * total.
     */
    public int refundMoney;
    public int goodsId;
    public String goodsDetailName;
    public List<String> refundImages;
    /**
     * Order is kept as received; the sample [1,2,8,3,5,6] is not in numeric order.
     */
    public List<Integer> statusList;
}
