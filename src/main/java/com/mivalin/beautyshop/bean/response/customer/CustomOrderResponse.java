/*
 * Serializable row for one customer, as carried in BeautifulCustomResponse's list: identity and
 * photo, pin, focus, vip and medical flags, booking status and time, note and source. Every field
 * is private and exposed through plain getters and setters that store values as given; int flags
 * read 0 and strings read null until set. Two non-static inner classes, a booking row and a
 * slimmer customer row, reuse some of the same field names. They hold their own copies, and
 * nothing fills them from the outer fields.
 */
package com.mivalin.beautyshop.bean.response.customer;

import java.io.Serializable;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.customer
 * ---------------------------
 */
public class CustomOrderResponse implements Serializable {

    /**
     * specialTime is kept as a String, so any date comparison on it needs parsing by the caller.
     */
    private String specialTime;
    /**
     * note_name and note are separate fields with their own accessors; setting one does not touch
     * the other.
     */
    private String note_name;
    private String store_name;
    private String linkLastTime;
    private int is_focus;
    /**
     * vip_status is stored as whatever int code is passed; the setter does not range-check it.
     */
    private int vip_status;
    private String custom_photo;
    private String custom_name;
    private String custom_phone;
    private int special;
    /**
     * yuyue_status and yuyue_start_time are set independently, so a row may carry a start time
     * with any status value, including the default 0.
     */
    private int yuyue_status;  //在线预约状态
    private String yuyue_start_time; //预约时间
    /**
     * id and ctm_id are distinct ints; getId and getCtm_id each return only their own field, and
     * both read 0 when unset.
     */
    private int id;
    private int ctm_id;
    private String note;
    private int is_medical;
    private int is_smallshop;
    private String sourceName;
    /**
     * renewYears, is_medical and is_smallshop hold whatever int codes are set; their setters do
     * not check them.
     */
    private int renewYears;

    public int getRenewYears() {
        return renewYears;
    }

    public void setRenewYears(int renewYears) {
        this.renewYears = renewYears;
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

    public String getSpecialTime() {
        return specialTime;
    }

    public void setSpecialTime(String specialTime) {
        this.specialTime = specialTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote_name() {
        return note_name;
    }

    public void setNote_name(String note_name) {
        this.note_name = note_name;
    }

    public String getCustom_phone() {
        return custom_phone;
    }

    public void setCustom_phone(String custom_phone) {
        this.custom_phone = custom_phone;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public String getCustom_photo() {
        return custom_photo;
    }

    public void setCustom_photo(String custom_photo) {
        this.custom_photo = custom_photo;
    }

    public int getVip_status() {
        return vip_status;
    }

    public void setVip_status(int vip_status) {
        this.vip_status = vip_status;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public String getLinkLastTime() {
        return linkLastTime;
    }

    public void setLinkLastTime(String linkLastTime) {
        this.linkLastTime = linkLastTime;
    }

    public int getYuyue_status() {
        return yuyue_status;
    }

    public void setYuyue_status(int yuyue_status) {
        this.yuyue_status = yuyue_status;
    }

    public String getYuyue_start_time() {
        return yuyue_start_time;
    }

    public void setYuyue_start_time(String yuyue_start_time) {
        this.yuyue_start_time = yuyue_start_time;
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

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Non-static inner class: an instance needs an enclosing CustomOrderResponse, created as
     * outer.new YuyueRowResponseDto(), and Java serialization of it also writes that outer object.
     */
    public class YuyueRowResponseDto implements Serializable {
        private int id;
        private int store_id;
        private int status;
        /**
         * start_time is a String separate from the outer yuyue_start_time; copying between them is
         * left to the caller.
         */
        private String start_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        /**
         * This status is separate from the outer yuyue_status.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }


    /**
     * Also a non-static inner class tied to an enclosing CustomOrderResponse; it repeats a subset
     * of the outer customer fields but keeps its own values.
     */
    public class CustomRowResoponseDto implements Serializable {
        private String linkLastTime;
        private int is_focus;
        private int vip_status;
        private String custom_photo;
        private String custom_name;
        private String custom_phone;
        private int special;
        /**
         * This id is independent of the outer class's id, so reading one never reflects the other.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCustom_phone() {
            return custom_phone;
        }

        public void setCustom_phone(String custom_phone) {
            this.custom_phone = custom_phone;
        }

        public String getCustom_name() {
            return custom_name;
        }

        public void setCustom_name(String custom_name) {
            this.custom_name = custom_name;
        }

        public String getCustom_photo() {
            return custom_photo;
        }

        public void setCustom_photo(String custom_photo) {
            this.custom_photo = custom_photo;
        }

        public int getVip_status() {
            return vip_status;
        }

        public void setVip_status(int vip_status) {
            this.vip_status = vip_status;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }

        public int getSpecial() {
            return special;
        }

        public void setSpecial(int special) {
            this.special = special;
        }

        public String getLinkLastTime() {
            return linkLastTime;
        }

        public void setLinkLastTime(String linkLastTime) {
            this.linkLastTime = linkLastTime;
        }
    }
}
