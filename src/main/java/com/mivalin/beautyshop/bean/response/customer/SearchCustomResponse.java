/*
 * Serializable row for one customer. Most fields are public and also wrapped by getters and
 * setters, while is_medical, is_smallshop, sourceName and renewYears are private and reachable
 * from outside only through their accessors. Each setter stores its argument as given, so nothing
 * here checks the flag codes or time strings.
 */
package com.mivalin.beautyshop.bean.response.customer;

import java.io.Serializable;

public class SearchCustomResponse implements Serializable {
    /**
     * special and specialTime are set independently, so a row may hold a time while special stays
     * at its default 0.
     */
    public int special;
    public String specialTime;
    /**
     * is_focus, vip_status and special are ints that read 0 until set, so an unset flag looks the
     * same as an explicit 0.
     */
    public int is_focus;
    public String linkLastTime;
    public int vip_status;
    public String custom_photo;
    public String custom_name;
    public String custom_phone;
    /**
     * note_name and note are separate strings, each with its own accessors.
     */
    public String note_name;
    public String note;
    /**
     * id is the only identifier in this class; there is no separate ctm_id field as in
     * CustomOrderResponse.
     */
    public int id;
    /**
     * Unlike the public fields above, these four are private, so code that sets fields directly
     * must use the setters for them.
     */
    private int is_medical;
    private int is_smallshop;
    private String sourceName;
    private int renewYears;

    public int getRenewYears() {
        return renewYears;
    }

    public void setRenewYears(int renewYears) {
        this.renewYears = renewYears;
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

    public int getIs_medical() {
        return is_medical;
    }

    public void setIs_medical(int is_medical) {
        this.is_medical = is_medical;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getCustom_phone() {
        return custom_phone;
    }

    public void setCustom_phone(String custom_phone) {
        this.custom_phone = custom_phone;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String getLinkLastTime() {
        return linkLastTime;
    }

    public void setLinkLastTime(String linkLastTime) {
        this.linkLastTime = linkLastTime;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }
}
