package com.mivalin.beautyshop.bean.response.smallshop;

import java.util.List;

/**
 * 查看合伙人信息   ctmRow合伙人详情  list 合伙人 订单
 */
public class MyPartnerInfoResponse {


    /**
     * id : c7ce5ed342804482b3e4aa61a089c56b
     * custom_name : 顾客名
     * money : 9000
     * smallshop_time : 2017-01-05 11:38:19
     * special_time : 2017-01-05 11:38:19
     */

    public PartnerInfo ctmRow;
    public List<PartnerOrder> list;


    /**
     * Non-static, so each PartnerOrder keeps a reference to its enclosing response.
     */
    public class PartnerOrder {
        /**
         * add_time : 2016-11-21 16:43:15
         * goods_icon : null
         * money : 88
         * name : 四毅是要给多少钱抽给官方服务费。
         * id : 1716
         * ord_num : 重要的事情说三遍
         * pay_money : 88
         * balance_money : 0
         * status : 3
         */

        public String add_time;
        public String goods_icon;
        public int money;
        public String name;
        public String ord_num;
        public int pay_money;
        public int balance_money;
        /**
         * The sample's id and status keys have no field here, and pro_type does not appear in the
         * sample.
         */
        public int pro_type;
    }
}
