/*
 * Serializable summary of a small shop: owner name and photo, partnership flag, fan count, bound
 * store, three income amounts, a hot-goods string and banner image paths.
 */
package com.mivalin.beautyshop.bean.response.smallshop;

import java.io.Serializable;
import java.util.List;

/**
 * 小店信息
 */
public class SmallShopInfoResponse implements Serializable {

    /**
     * banners : ["/shop/201610/17/__big84267168213.png","/shop/201610/17/__big25910913436.png"]
     * shopId : 40
     * customName : 顾客名
     * partnership : 0
     * customPhoto : /upload/addStore/CMS_454a9a2d18034bd9938b5f118da1a6d3CMS_5cf2a37dc02b45e0850dbba9460c637a.png
     * fans : 0
     * bindStoreId : 2
     * incomed : 92118
     * incomeIng : 0
     * noIncome : 0
     */

    public int shopId;
    public String customName;
    public int partnership;
    public String customPhoto;
    public int fans;
    public int bindStoreId;
    /**
     * incomed, incomeIng and noIncome are separate ints, and nothing here adds them up.
     */
    public int incomed;
    public int incomeIng;
    public int noIncome;
    public String hostGoogs;
    public List<String> banners;

}
