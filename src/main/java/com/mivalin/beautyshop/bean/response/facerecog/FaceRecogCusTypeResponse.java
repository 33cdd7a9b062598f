/*
 * Mutable bean with private fields and get/set pairs holding a count, a numeric type code, its
 * text label and a checked flag.
 */
package com.mivalin.beautyshop.bean.response.facerecog;

public class FaceRecogCusTypeResponse {
    private int count;
    private int cusType;
    private String cusTypeStr;
    private boolean isCheck;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCusType() {
        return cusType;
    }

    public void setCusType(int cusType) {
        this.cusType = cusType;
    }

    public String getCusTypeStr() {
        return cusTypeStr;
    }

    public void setCusTypeStr(String cusTypeStr) {
        this.cusTypeStr = cusTypeStr;
    }

    /**
     * Under JavaBeans naming, isCheck and setCheck expose a boolean property called check, not
     * isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
