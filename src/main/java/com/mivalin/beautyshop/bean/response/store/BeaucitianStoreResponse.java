/*
 * Holds one store entry as shown to a beautician: identity, star rating, visit counts, logo and
 * address, location, and several per-user flags. Every field is private and reached through a
 * getter and setter pair that stores or returns the value unchanged, with no checks and no
 * defaults beyond Java's zero, false and null. The class is Serializable, so instances can go
 * through Java serialization, for example as an Android Intent extra.
 */
package com.mivalin.beautyshop.bean.response.store;

import java.io.Serializable;

/**
 * 技师签到
 */

public class BeaucitianStoreResponse implements Serializable{

    private int storeId;//门店ID
    private String  storeName;//门店名称
    /**
     * Distance is a float that nothing here computes; it is set from outside, separately from the
     * double latitude and longitude below.
     */
    private float  distance;//距离
    private float storeStar;//门店星级
    private int servicePv;//访问量
    private int serviceUv;//访客数
    private String  logoimg;//门店logo
    private String storeAdress;//门店地址
    /**
     * isSignIn, isYuyue and isBind are ints rather than booleans, so callers compare them against
     * numbers they receive; this class gives no meaning to any particular value.
     */
    private int  isSignIn;//是否签到
    /**
     * isCheck is the only boolean field; its accessors are named isCheck and setCheck, so
     * bean-style tools see a property called check rather than isCheck.
     */
    private  boolean isCheck;//选中标记
    private int isYuyue;//是否可以预约
    private int staffCout;//可预约技师数量
    private int  serviceCout;//服务项目数量
    private  int isBind;//是否员工


    private double longitude;//经度
    private double latitude;//纬度

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getIsYuyue() {
        return isYuyue;
    }

    public void setIsYuyue(int isYuyue) {
        this.isYuyue = isYuyue;
    }

    public int getStaffCout() {
        return staffCout;
    }

    public void setStaffCout(int staffCout) {
        this.staffCout = staffCout;
    }

    public int getServiceCout() {
        return serviceCout;
    }

    public void setServiceCout(int serviceCout) {
        this.serviceCout = serviceCout;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getLogoimg() {
        return logoimg;
    }

    public void setLogoimg(String logoimg) {
        this.logoimg = logoimg;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public float getStoreStar() {
        return storeStar;
    }

    public void setStoreStar(float storeStar) {
        this.storeStar = storeStar;
    }

    public int getServicePv() {
        return servicePv;
    }

    public void setServicePv(int servicePv) {
        this.servicePv = servicePv;
    }

    public int getServiceUv() {
        return serviceUv;
    }

    public void setServiceUv(int serviceUv) {
        this.serviceUv = serviceUv;
    }

    public String getStoreAdress() {
        return storeAdress;
    }

    public void setStoreAdress(String storeAdress) {
        this.storeAdress = storeAdress;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
