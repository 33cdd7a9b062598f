/*
 * Public-field record for one order row that mixes display strings with raw values: submitTime and
 * payTime are longs, while orderTime, sortTime and addTime are strings. Line items hang off
 * goodsInfoList.
 */
package com.mivalin.beautyshop.bean.response.facerecog;

import java.util.List;

public class FaceRecogOrderResponse {
    /**
     * 日期+时间
     */
    public String orderTime;

    /**
     * VIP/服务名称
     */
    public String itemName;

    /**
     * 1221. VIP会员年卡订单
     */
    public String orderNum;

    /**
     * 订单ID
     */
    public int detailId;

    /**
     * 消耗时间
     */
    public long submitTime;

    /**
     * 日期+时间
     */
    public String sortTime;

    /**
     * 来源名称
     */
    public String source;

    public int totalCount;

    public int totalPrice;

    public String brandName;

    public long payTime;

    public int protype;

    public List<goodsInfoList> goodsInfoList;

    public String addTime;

    public String staffName;

    public int yuyueType;

    public int yuyueId;

    /**
     * 到店核销
     */
    public String statusStr;

    public int status;

    /**
     * 门店名称
     */
    public String orderStoreName;

    /**
     * 订单来源
     */
    public int orderSource;

    /**
     * Non-static inner class, so each instance is bound to an enclosing FaceRecogOrderResponse and
     * can only be created through one, e.g. outer.new goodsInfoList().
     */
    public class goodsInfoList {
        /**
         * 产品详情
         */
        public String goodsDetails;
        /**
         * 产品名称
         */
        public String goodsName;


        public String goodsImg;
        public int priceTotal;
        public int numberCount;


    }
}
