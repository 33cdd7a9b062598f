/*
 * Holds one store staff member's id, name, avatar, rank, star rating and int years in public
 * fields.
 */
package com.mivalin.beautyshop.bean.response.storebeautician;

/**
 * 门店服务员工
 */

public class StoreBeauticianResponse {

    public float  staffStar;

    public int  staffId;

    public String  staffRank;

    public  int  staffYear;

    public String staffName;

    public String  staffAvatar;

}
