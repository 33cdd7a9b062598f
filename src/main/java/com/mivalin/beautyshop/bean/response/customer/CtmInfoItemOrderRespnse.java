/*
 * Combines per-type item counts, link statistics and a focus flag with a nested CtmInfo profile
 * and a list of ItemOrderList order rows for one customer.
 */
package com.mivalin.beautyshop.bean.response.customer;

import java.util.List;

public class CtmInfoItemOrderRespnse {

    public int  itemNum1; //充值卡数量
    public int  itemNum2; //码上美次卡数量
    public int  itemNum3; //码上美小课数量
    /**
     * special appears both here and inside CtmInfo; they are separate fields and nothing here
     * keeps them in step.
     */
    public int  special; //只显示顶置顾客人数 0：no ，1 yes
    public int  itemNum4; //码上团
    /**
     * itemNum is not derived from itemNum1 to itemNum4 in this class.
     */
    public int itemNum;
    public int linkNum; //链接数量
    public String linkLastTime; //最后一次链接时间
    public int is_focus;
    public CtmInfo ctmInfo;

    public List<ItemOrderList> orderList;


    public class ItemOrderList{
        public String  ord_num;
        public int  id;
        public int  type;
        public String  pay_time  ;
        public String  item_name;
    }


    public class CtmInfo{
      public int  ctm_id;
      public String    custom_name;
       public String  custom_phone;
        public String   custom_photo;
        public int  is_exclusive;
        public int  vip_status; //1 在线  0不在线
        public int  renewYears;
        public int    is_medical;
        public int  is_smallshop;
        public String  specialTime;
        public int  special;
     }
}
