/*
 * Holds ranking share data (date, content, QR code text, rank number and total amount) with a
 * toString listing every field; unlike its neighbours it is not Serializable.
 */
package com.mivalin.beautyshop.bean.response.store;

/**
 * 排行
 */

public class ShareResponse {

    public String date;
    public String content;
    public String qrCode;
    public int rankNum;
    public int totalAmount;

    @Override
    public String toString() {
        return "ShareResponse{" +
                "date='" + date + '\'' +
                ", content='" + content + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", rankNum=" + rankNum +
                ", totalAmount=" + totalAmount +
                '}';
    }
}
