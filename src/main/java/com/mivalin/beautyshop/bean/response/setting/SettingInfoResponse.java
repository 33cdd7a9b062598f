/*
 * Wraps the settings profile in a single data field, and the nested DTO holds the values. Most
 * fields have only getters. nickName, certImg and healthImg also have setters, so those three can
 * be changed in place on the object held in memory and shown again without a new response.
 */
package com.mivalin.beautyshop.bean.response.setting;

import java.io.Serializable;

/**
 * The whole response of the beautician's settings info; data holds the profile, certificates,
 * counts and working days/hours.
 */
public class SettingInfoResponse implements Serializable {
    private SettingInfoResponseDto data;

    public SettingInfoResponseDto getData() {
        return data;
    }

    public static class SettingInfoResponseDto implements Serializable {
        private String avatar;
        private String nickName;
        private int staffSex;
        /**
         * staffYear is an Integer rather than an int, so it can be null. Unboxing it into an int
         * would throw NullPointerException, so check for null first.
         */
        private Integer staffYear;
        private String introduction;
        /**
         * skillCount and imgCount are plain ints and read 0 when no value was set.
         */
        private int skillCount;
        private int imgCount;
        private String certImg;
        private String healthImg;
        /**
         * isWork is an int flag. The date and time bounds below are kept as raw strings, and
         * nothing here parses them or checks their order.
         */
        private int isWork;
        private String startDate;
        private String endDate;
        private String startTime;
        private String endTime;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getStaffSex() {
            return staffSex;
        }

        public Integer getStaffYear() {
            return staffYear;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getSkillCount() {
            return skillCount;
        }

        public int getImgCount() {
            return imgCount;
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

        public int getIsWork() {
            return isWork;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
