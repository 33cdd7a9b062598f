/*
 * Carries one coupon's data: id and name, money and reach amounts, mature and percentage text, two
 * counts and a receive status. The fields are public and most also have a getter and setter that
 * pass the value through unchanged.
 */
package com.mivalin.beautyshop.bean.response.store;

import java.io.Serializable;

/**
 * 优惠券
 */

public class CouponResponse  implements Serializable {

    public int id;
    public String name;
    public int money;
    public int reach;
    public String mature;
    /**
     * percentage is the only field with no getter or setter, so it is reached only as a public
     * field, and it is a String rather than a number.
     */
    public String percentage;

    public int getSendNumber() {
        return sendNumber;
    }

    public void setSendNumber(int sendNumber) {
        this.sendNumber = sendNumber;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int number;
    public int sendNumber;
    public int receiveStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getReach() {
        return reach;
    }

    public void setReach(int reach) {
        this.reach = reach;
    }

    public String getMature() {
        return mature;
    }

    public void setMature(String mature) {
        this.mature = mature;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }


}
