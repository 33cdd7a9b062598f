package com.mivalin.beautyshop.bean.response.order;

/**
 * Field names mirror the snake_case keys in the sample below, so renaming a field means it no
 * longer matches that key.
 */
public class BeauticianItemOrdDetailsResponse {

    //orderDetail =     {
    //    "balance_money" : 180,                    --客户余额支付
    //    "custom_name" :                            --客户名
    //    "custom_phone" :                           --客户电话
    //    "id" : 9,                                    --美容师订单id
    //    "item_img" : "/item/201610/09/__big52798680147.png",                --项目头像
    //    "item_name" : "裸妆",                        --项目名称
    //    "money" : 0,                                --金额
    //    "number" : 5,                                --数目
    //    "ord_num" : "1610151737369811569",            --项目数目
    //    "pay_money" : 0,                            --现金支付
    //    "pay_time" : "2016-10-15 17:32:42",            --支付时间
    //    "price" : 300,                                --项目售价
    //    "real_money" : 1380,                        --实付金额
    //    "red_money" : 1200,                            --红包支付
    //    "source" : 3,                                --订单来源，1代表美容院，2代表平台，3代表小的
    //    "type" : 7                                    --订单类型，1代表客户用自己的钱原价买，所以需要去查该项目在美容院的分组得到美容师占比，3代表平台活动有钱推荐，所以美容师只能的100，美容师id为0，2代表平台普通，给美容师占比放到自己id名下，id诶0，所以需要去查每个服务的公式，7代表不分钱
    //    },

    public String custom_name;
    public String custom_phone;
    public int id;
    public String item_img;
    public String item_name;
    public int balance_money;
    public int money;
    public int number;
    public String ord_num;
    public int pay_money;
    public int price;
    /**
     * In the sample, real_money 1380 = balance_money 180 + red_money 1200 + pay_money 0.
     */
    public int real_money;
    public int red_money;
    public String pay_time;
    public int source;
    public int type;
}
