/*
 * Serializable bean of one customer's details, with private fields that are each read and written
 * through a matching getter and setter, with no checks or conversion. Counts, ids and flags are
 * primitives, so they read 0 until set. The recent consumption date is kept as a long rather than
 * a formatted string. CustomerInfoResponse offers getters and setters with several of these same
 * names over its own fields.
 */
package com.mivalin.beautyshop.bean.response.customer;

import java.io.Serializable;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.customer
 * Explain: 美容师顾客信息
 * ---------------------------
 */
public class BeaucitionCustomerInfoResponse implements Serializable {
    private String cusAvatar; //头像
    private String cusName; //名字
    private String cusNameBak; //微信名
    private String cusPhone; //手机号码
    private String cusNote; //备注
    /**
     * Stored as a long, while CustomerInfoResponse's getRecentConsuDate of the same name returns a
     * String, so code moving values between the two must convert.
     */
    private long recentConsuDate; //最近消费时间
    private int ctmId; //顾客id
    private int consumeCount; //消费次数
    private int isVip; //是否vip
    /**
     * setSpecial stores any int, so the 0/1 range in the note is kept only by callers.
     */
    private int special; //是否顶置 0否 1是


    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public String getCusNote() {
        return cusNote;
    }

    public void setCusNote(String cusNote) {
        this.cusNote = cusNote;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getCusAvatar() {
        return cusAvatar;
    }

    public void setCusAvatar(String cusAvatar) {
        this.cusAvatar = cusAvatar;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getCusNameBak() {
        return cusNameBak;
    }

    public void setCusNameBak(String cusNameBak) {
        this.cusNameBak = cusNameBak;
    }

    public String getCusPhone() {
        return cusPhone;
    }

    public void setCusPhone(String cusPhone) {
        this.cusPhone = cusPhone;
    }

    public long getRecentConsuDate() {
        return recentConsuDate;
    }

    public void setRecentConsuDate(long recentConsuDate) {
        this.recentConsuDate = recentConsuDate;
    }

    public int getCtmId() {
        return ctmId;
    }

    public void setCtmId(int ctmId) {
        this.ctmId = ctmId;
    }

    public int getConsumeCount() {
        return consumeCount;
    }

    public void setConsumeCount(int consumeCount) {
        this.consumeCount = consumeCount;
    }
}
