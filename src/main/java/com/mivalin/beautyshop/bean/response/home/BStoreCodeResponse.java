package com.mivalin.beautyshop.bean.response.home;

/**
 * 邀请码相关响应
 */
public class BStoreCodeResponse {

    /**
     * 门店logo
     */
    public String logoimg;

    /**
     * 门店名称
     */
    public String storeName;

    /**
     * 门店等级
     */
    public String storeStar;

    /**
     * 小程序图片
     */
    public String miniImg;

    /**
     * 服务次数
     */
    public String serviceCount;

    /**
     * 门店邀请码
     */
    public String inviteCode;


}
