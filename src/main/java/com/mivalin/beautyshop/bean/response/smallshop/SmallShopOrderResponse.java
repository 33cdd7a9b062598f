package com.mivalin.beautyshop.bean.response.smallshop;

/**
 * 小店订单
 */
public class SmallShopOrderResponse {

    /**
     * id :
     * goods_icon :
     * ctm_id : 7f8b6270c52a423aa26bf99fda615ff9
     * mini_shop_id : 4ea70f86d31b459880fdd51800c62ec4
     * picture :
     * number : 2
     * price : 765
     * name : 宝拉珍选0.65倍多剂量水杨酸小S双支粉痘刷二合一sk2.bhf比克棒棒糖
     * status : 2
     * balance_money : 0 暂时就给这个
     * custom_photo :
     * custom_name : 顾客名
     * add_time : 2016-11-21 13:27:51
     * goods_detail_name：商品详情描述
     * goods_detail_id：商品详情id

     */

    public int number;
    public String name;
    public int status;
    /**
     * Kept beside the numeric status; nothing here keeps the two in step.
     */
    public String statusStr;
    public String ord_num;
    public String add_time;
    /**
     * order_id (String) and id (int) are distinct fields, not interchangeable.
     */
    public String order_id;
    public int pay_money;
    public int balance_money;
    public String goodsname;
    public String goods_icon;
    public int price;
    public int id;
    public String custom_name;
    public String custom_photo;
    public String parent_order_id;
    public int promoteIncome;  //总订单推广收益显示
    public String ctm_id;//顾客id
    public String mini_shop_id;//小店id
    public int is_refund;//退款状体i 21为退款3 ，10为退款1，14为退款2
    public String goods_detail_name;//用于订单详情页描述，现在上线这个功能主要是快递选择，
    public int goods_detail_id;//用于订单详情页描述，现在上线这个功能主要是快递选择，


}
