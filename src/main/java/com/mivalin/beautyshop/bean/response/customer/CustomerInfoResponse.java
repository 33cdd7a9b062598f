/*
 * Serializable bean for one customer entry, holding fields with matching getters and setters plus
 * a second set of accessors, named like BeaucitionCustomerInfoResponse's, that read and write some
 * of the same fields. Through those aliases isVip maps to vip_status, and cusAvatar, cusName and
 * cusPhone map to the photo, name and phone fields. recentConsuDate maps to pay_time, and ctmId
 * maps to id. Both accessor styles change one shared value, so a value set through one name is
 * seen through the other.
 */
package com.mivalin.beautyshop.bean.response.customer;

import java.io.Serializable;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.customer
 * ---------------------------
 */
public class CustomerInfoResponse implements Serializable {
    /**
     * is_exclusive takes 0, 1 or 2 per its note, but setIs_exclusive stores any int.
     */
    private int   is_exclusive;  //0非独享 1独享  2被人抢了独享
    private String collect_time;  //收藏时间
    private String add_time;    //留资时间
    private int  staff_on;  //是否我收藏的
    private int  vip_status; //是否vip状态 0否 1已过期 2 续费
    /**
     * One declaration holds six String fields; the trailing note covers only the photo and name,
     * and pay_time is also the value behind getRecentConsuDate.
     */
    private String custom_photo, custom_name, custom_phone,pay_time,specialTime,staff_name; //顾客头像，名字
    /**
     * id and ctm_id are separate; getCtmId returns id, not ctm_id, so getCtmId and getCtm_id can
     * differ.
     */
    private int id, ctm_id; //id, 顾客id
    /**
     * Coordinates default to 0.0, so an unset location reads as 0.0, 0.0, with no separate marker
     * for a missing position.
     */
    private double latitude, longitude; //定位
    private int ctmtype; // 0 顾客 1 未付费收藏
    private int is_medical; //1 中奖
    private int is_smallshop; //店铺收藏
    private String sourceName; //来源
    private String expspecial_time; //过期时间
    private int consumeCount;
    /**
     * isSmallshop and is_smallshop are two different int fields with their own accessors; setting
     * one leaves the other unchanged.
     */
    private int isSmallshop; //是否是码上美小店顾客
    /**
     * renewYears and is_medical carry the same note but are separate fields, set independently.
     */
    private int renewYears; //是否中奖 1中奖

    public int getRenewYears() {
        return renewYears;
    }

    public void setRenewYears(int renewYears) {
        this.renewYears = renewYears;
    }

    public int getIsSmallshop() {
        return isSmallshop;
    }

    public void setIsSmallshop(int isSmallshop) {
        this.isSmallshop = isSmallshop;
    }

    public int getIs_exclusive() {
        return is_exclusive;
    }

    public void setIs_exclusive(int is_exclusive) {
        this.is_exclusive = is_exclusive;
    }

    public int getCtmtype() {
        return ctmtype;
    }

    public void setCtmtype(int ctmtype) {
        this.ctmtype = ctmtype;
    }

    public int getIs_medical() {
        return is_medical;
    }

    public void setIs_medical(int is_medical) {
        this.is_medical = is_medical;
    }

    public int getIs_smallshop() {
        return is_smallshop;
    }

    public void setIs_smallshop(int is_smallshop) {
        this.is_smallshop = is_smallshop;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getExpspecial_time() {
        return expspecial_time;
    }

    public void setExpspecial_time(String expspecial_time) {
        this.expspecial_time = expspecial_time;
    }

    public String getCollect_time() {
        return collect_time;
    }

    public void setCollect_time(String collect_time) {
        this.collect_time = collect_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getStaff_on() {
        return staff_on;
    }

    public void setStaff_on(int staff_on) {
        this.staff_on = staff_on;
    }

    public int getVip_status() {
        return vip_status;
    }

    public void setVip_status(int vip_status) {
        this.vip_status = vip_status;
    }

    public String getCustom_photo() {
        return custom_photo;
    }

    public void setCustom_photo(String custom_photo) {
        this.custom_photo = custom_photo;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public String getCustom_phone() {
        return custom_phone;
    }

    public void setCustom_phone(String custom_phone) {
        this.custom_phone = custom_phone;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getSpecialTime() {
        return specialTime;
    }

    public void setSpecialTime(String specialTime) {
        this.specialTime = specialTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCtm_id() {
        return ctm_id;
    }

    public void setCtm_id(int ctm_id) {
        this.ctm_id = ctm_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }
    /**
     * Alias over vip_status: setIsVip overwrites the same value that setVip_status writes.
     */
    public int getIsVip() {
        return vip_status;
    }

    public void setIsVip(int vip_status) {
        this.vip_status = vip_status;
    }
    /**
     * Alias accessors for custom_photo, and below for custom_name and custom_phone, sharing
     * storage with the snake_case accessors.
     */
    public String getCusAvatar() {
        return custom_photo;
    }

    public void setCusAvatar(String custom_photo) {
        this.custom_photo = custom_photo;
    }

    public String getCusName() {
        return custom_name;
    }

    public void setCusName(String custom_name) {
        this.custom_name = custom_name;
    }

    public String getCusPhone() {
        return custom_phone;
    }

    public void setCusPhone(String custom_phone) {
        this.custom_phone = custom_phone;
    }
    /**
     * Returns pay_time as a String, unlike the long recentConsuDate of
     * BeaucitionCustomerInfoResponse, so moving the value across needs conversion.
     */
    public String getRecentConsuDate() {
        return pay_time;
    }

    public void setRecentConsuDate(String pay_time) {
        this.pay_time = pay_time;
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
    /**
     * Reads id rather than ctm_id; setCtmId likewise writes id.
     */
    public int getCtmId() {
        return id;
    }

    public void setCtmId(int id) {
        this.id = id;
    }
    public int getConsumeCount() {
        return consumeCount;
    }

    public void setConsumeCount(int consumeCount) {
        this.consumeCount = consumeCount;
    }

 }
