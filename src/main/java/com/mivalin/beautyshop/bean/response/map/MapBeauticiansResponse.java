/*
 * Carries one staff member's summary as public fields, with isBind as an int flag and bindDate
 * kept as text rather than as a date type.
 */
package com.mivalin.beautyshop.bean.response.map;

import java.io.Serializable;

public class MapBeauticiansResponse implements Serializable{
    public int staffId;
    public int isBind;
    public String staffAvatar;
    public String staffName;
    public String staffRank;
    public String bindDate;
    public int serviceCount;


    /**
     * Prints every field in declaration order and quotes the String ones.
     */
    @Override
    public String toString() {
        return "MapBeauticiansResponse{" +
                "staffId=" + staffId +
                ", isBind=" + isBind +
                ", staffAvatar='" + staffAvatar + '\'' +
                ", staffName='" + staffName + '\'' +
                ", staffRank='" + staffRank + '\'' +
                ", bindDate='" + bindDate + '\'' +
                ", serviceCount=" + serviceCount +
                '}';
    }
}
