package com.mivalin.beautyshop.bean.response.smallshop;

/**
 * 助理粉丝
 */
public class FansResponse {
   //list 列表:addTime 时间,cusName 姓名,isBuy 是否购买,1:否，2:是,cusAvatar 头像,vipStatus是否会员，1:否，2:是
    public String addTime;
    public String cusName;
    public String cusAvatar;
    /**
     * Both flags use 1 for no and 2 for yes, not 0 and 1.
     */
    public int vipStatus;
    public int isBuy;

}
