package com.mivalin.beautyshop.bean.response;

import java.io.Serializable;

/**
 * A label with a checked flag for the filter lists; the calendar also uses it as a day hint
 * (num = day of month, tag = shown, type = kind of hint).
 */
public class PopListData implements Serializable {
    private String text;
    private boolean check;
    private int num;
    private int tag;
    private int type;

    public PopListData() {
    }

    public PopListData(String text, boolean check) {
        this.text = text;
        this.check = check;
    }

    public String getText() {
        return text;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
