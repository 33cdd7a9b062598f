package com.mivalin.beautyshop.bean.response.service;

import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;

import java.util.List;

/**
 * 美容师服务顾客的数量 1：在服务2：已完成
 */
public class ServiceNumResponse {
    //数量: num
    //list: [{
    //sex : 1/2/3,          1： 男 2：女  3：未填写默认女
    //customName : customName,  取自cust表
    //earnestMoney : earnestMoney,      取自cust表
    //orderStatus : orderStatus,        项目状态，1代表已付款，2代表待开工，3代表进行中，4代表待确认，5代表已完成，6代表已删除，10代表待付款
    //itemName : itemName,                     项目名称
    //id : CusId,           客户Id
    //partnership : partnership,        1代表是，0代表不是
    //imgurl : imgurl  取自cust表
    //}]

    public String num;
    /**
     * num arrives as a String and is not computed from this list's size here.
     */
    public List<CustomerInfoResponse> list;
}
