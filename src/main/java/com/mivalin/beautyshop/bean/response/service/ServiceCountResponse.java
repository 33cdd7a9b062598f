package com.mivalin.beautyshop.bean.response.service;

import com.mivalin.beautyshop.bean.response.order.ProjectInfo;

import java.util.List;

public class ServiceCountResponse {
    //    serviceCtmCount=2，3
    //    totle=2，3
    //    list=[{{
    //        itemId= 2174,
    //        num= 1,
    //        itemName= 美体一一一一一（只为测试）,
    //        source= 0,
    //        id= 25,
    //        itemOriPrice= 12450,
    //        status= 5,
    //        itemImg= /item/201610/30/__big266136012549.png,
    //        cusId= 75,
    //        itemPrice= 12450,
    //        type= 1,
    //        ordNum= 1611251339308659636,    itemId  num source totaltime：累计消耗时间
    //        totalTime= 4020
    //    }, {
    //        itemId= 2174,
    //        num= 1,
    //        itemName= 美体一一一一一（只为测试）,
    //        source= 0,
    //        id= 24,
    //        itemOriPrice= 12450,
    //        status= 5,
    //        itemImg= /item/201610/30/__big266136012549.png,
    //        cusId= 75,
    //        itemPrice= 12450,
    //        type= 1,
    //        ordNum= 1611251338071183000,
    //        totalTime= 4020
    //    }}
    public String serviceCtmCount;
    /**
     * totle and serviceCtmCount are Strings; sample values like 2，3 use a full-width comma and
     * would not parse as one int.
     */
    public String totle;
    /**
     * Entries can share an itemId (both samples use 2174); id tells them apart.
     */
    public List<ProjectInfo> list;
}
