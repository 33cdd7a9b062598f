/*
 * A mutable form with a plain getter and setter for each field. No setter checks its input, so
 * whatever a step stores is what the form holds. The int fields read 0 until set, so an unset sex,
 * province or city reads as 0, which is neither of the sex codes 1 and 2. The reference fields
 * stay null until their setters run, including the optional certificate images.
 */
package com.mivalin.beautyshop.ui.beauticianregister;

import java.util.ArrayList;

/**
 * The beautician application form: filled step by step by BeauticianApplyActivity, sent by
 * BeauticianApplyPresenter as JSON under these property names.
 */
public class BeauticianApplyInfo {
    private String staffName; // 姓名
    private String telephone; // 手机号
    private String staffPwd; // 密码
    private int staffSex; // 性别：2 女，1 男
    private String idcardNum; // 身份证号
    /**
     * The three ID card images are base64 strings, so each one can be many times longer than the
     * other fields.
     */
    private String idcard1; // 身份证正面（base64）
    private String idcard2; // 身份证反面（base64）
    private String idcard3; // 手持身份证（base64）
    private String certImg; // 美容师证书（base64，可空）
    private String healthImg; // 健康证（base64，可空）
    /**
     * Null until setSkillsIds runs.
     */
    private ArrayList<Integer> skillsIds; // 技能 id
    private int prov; // 省份编码
    private int city; // 城市编码
    private String inviteCode; // 邀请码

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getStaffPwd() {
        return staffPwd;
    }

    public void setStaffPwd(String staffPwd) {
        this.staffPwd = staffPwd;
    }

    public int getStaffSex() {
        return staffSex;
    }

    public void setStaffSex(int staffSex) {
        this.staffSex = staffSex;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public void setIdcardNum(String idcardNum) {
        this.idcardNum = idcardNum;
    }

    public String getIdcard1() {
        return idcard1;
    }

    public void setIdcard1(String idcard1) {
        this.idcard1 = idcard1;
    }

    public String getIdcard2() {
        return idcard2;
    }

    public void setIdcard2(String idcard2) {
        this.idcard2 = idcard2;
    }

    public String getIdcard3() {
        return idcard3;
    }

    public void setIdcard3(String idcard3) {
        this.idcard3 = idcard3;
    }

    public String getCertImg() {
        return certImg;
    }

    public void setCertImg(String certImg) {
        this.certImg = certImg;
    }

    public String getHealthImg() {
        return healthImg;
    }

    public void setHealthImg(String healthImg) {
        this.healthImg = healthImg;
    }

    public ArrayList<Integer> getSkillsIds() {
        return skillsIds;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list also show up
     * here.
     */
    public void setSkillsIds(ArrayList<Integer> skillsIds) {
        this.skillsIds = skillsIds;
    }

    public int getProv() {
        return prov;
    }

    /**
     * prov and city are set separately, and nothing here checks that the city belongs to the
     * province.
     */
    public void setProv(int prov) {
        this.prov = prov;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
