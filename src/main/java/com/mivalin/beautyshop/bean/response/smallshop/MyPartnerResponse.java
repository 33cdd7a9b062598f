/*
 * Wraps the partner list, as in the sample above. num is the count as a string, and list holds
 * PartnerInfo entries; num is not checked against list.size().
 */
package com.mivalin.beautyshop.bean.response.smallshop;

import java.util.List;

/**
 * 获取我的合伙人
 */
public class MyPartnerResponse {

    /**
     * num : 2
     * list : [{"id":"9a80b784fc8b4aa08956b96e6a31f242","custom_name":"顾客甲","custom_photo":"http://shop.example/upload/item/201509/08/__big64535251198__.jpg","money":0,"smallshop_time":"2016-11-18 17:58:19","special_time":"2016-11-18 17:59:15"},{"id":"c7ce5ed342804482b3e4aa61a089c56b","custom_name":"顾客乙","custom_photo":null,"money":9012,"smallshop_time":"2017-01-05 11:38:19","special_time":"2017-01-05 11:38:19"}]
     */

    public String num;
    public List<PartnerInfo> list;

}
