/*
 * Carries one staff member's profile as public mutable fields, including a float star rating and a
 * praise percentage kept as text rather than as a number.
 */
package com.mivalin.beautyshop.bean.response.info;

import java.io.Serializable;

public class BeautityResponse implements Serializable{
    public int id;
    public String staffPhoto;
    public String staffName;
    public float staffStar;
    public String rankName;
    public int serviceCount;
    public int staffYear;
    public int distance;
    public int collectStatus;
    public String praisePercentage;

    /**
     * Builds a debug string of every field in declaration order and quotes the String fields. A
     * null String prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "BeautityResponse{" +
                "id=" + id +
                ", staffPhoto='" + staffPhoto + '\'' +
                ", staffName='" + staffName + '\'' +
                ", staffStar=" + staffStar +
                ", rankName='" + rankName + '\'' +
                ", serviceCount=" + serviceCount +
                ", staffYear=" + staffYear +
                ", distance=" + distance +
                ", collectStatus=" + collectStatus +
                ", praisePercentage='" + praisePercentage + '\'' +
                '}';
    }
}
