/*
 * One partner's id, name, photo, two times and money amount, all public.
 */
package com.mivalin.beautyshop.bean.response.smallshop;

/**
 * 合伙人信息
 */
public class PartnerInfo {
    public String id;
    public String custom_name;
    public String custom_photo;
    public String smallshop_time;
    public String special_time;
    public int money;
}
