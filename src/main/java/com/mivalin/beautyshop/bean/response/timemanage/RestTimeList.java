package com.mivalin.beautyshop.bean.response.timemanage;

/**
 * A day of the calendar month ("yyyy-MM-dd") with its rest-day mark (show 1) and hint type.
 */
public class RestTimeList {
    private String date;
    private int show;
    private int type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
