/*
 * Holds a customer's money and visit details as public fields, with two VipInfo blocks of the same
 * shape, one for the vip record and one for the smallshop record.
 */
package com.mivalin.beautyshop.bean.response.customer;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.customer
 * Explain: 顾客资金详情
 * ---------------------------
 */
public class CtmCapitalDetailResponse{
      public Integer payMoney;
      public Integer realMoney;
      public String couponNum;
      public String comeTime;
      public String serviceTime;

     //vip
      public VipInfo vip;
     //小店
      public VipInfo smallshop;

     public class VipInfo{
          public String ptime;  //时间
          public String inviteName;
          public String storeName;
          public String smallshopTime;
      }


}
