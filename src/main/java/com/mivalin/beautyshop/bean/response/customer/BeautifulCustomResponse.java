/*
 * Serializable summary of a staff member's customers: a set of int counters for customer groups
 * and for pinned customers near expiry, plus the list of CustomOrderResponse rows. Each field is
 * private and reached through plain getters and setters. Counters read 0 until set, and the list
 * stays null until setList is called and is stored as passed. The yuuyue count has two accessor
 * pairs that share one field.
 */
package com.mivalin.beautyshop.bean.response.customer;

import java.io.Serializable;
import java.util.List;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.customer
 * ---------------------------
 */
public class BeautifulCustomResponse implements Serializable {
    /**
     * Nothing in this class ties the counters to each other or to the size of list, so totals such
     * as all versus pay or old are taken as set by whoever fills the object.
     */
    private int all; //美容师全部人数
    private int pay; //美容师付费人数
    private int yuuyue; //美容师在线预约人数
    private int fuwu; //美容师服务人数
    private int noExpense; //美容师无消费
    private int newNum; //美容师新人数
    private int old; //美容师老客
    private int special; //只显示顶置顾客人数
    private int fans; //美容师粉丝
    private int expSpecial; //即将过期的顶置人数
    private List<CustomOrderResponse> list;
    /**
     * special1, special2 and special3 split the expiring pinned counts by range, but expSpecial is
     * stored on its own and is not computed from them here.
     */
    private int special1; //2天即将过期顶置
    private int special2; //7天即将过期顶置
    private int special3; //大于7天即将过期顶置
    private int smallshop;

    public int getSmallshop() {
        return smallshop;
    }

    public void setSmallshop(int smallshop) {
        this.smallshop = smallshop;
    }

    public int getSpecial1() {
        return special1;
    }

    public void setSpecial1(int special1) {
        this.special1 = special1;
    }

    public int getSpecial2() {
        return special2;
    }

    public void setSpecial2(int special2) {
        this.special2 = special2;
    }

    public int getSpecial3() {
        return special3;
    }

    public void setSpecial3(int special3) {
        this.special3 = special3;
    }

    /**
     * getYuuyue and getYuyue both return the same yuuyue field, so a value set through either
     * setter is seen through both getters.
     */
    public int getYuuyue() {
        return yuuyue;
    }

    public void setYuuyue(int yuuyue) {
        this.yuuyue = yuuyue;
    }

    public int getExpSpecial() {
        return expSpecial;
    }

    public void setExpSpecial(int expSpecial) {
        this.expSpecial = expSpecial;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    /**
     * Alias of getYuuyue over the same field; setYuyue below writes it too.
     */
    public int getYuyue() {
        return yuuyue;
    }

    public void setYuyue(int yuuyue) {
        this.yuuyue = yuuyue;
    }

    public int getFuwu() {
        return fuwu;
    }

    public void setFuwu(int fuwu) {
        this.fuwu = fuwu;
    }

    public int getNoExpense() {
        return noExpense;
    }

    public void setNoExpense(int noExpense) {
        this.noExpense = noExpense;
    }

    public int getNewNum() {
        return newNum;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    public int getOld() {
        return old;
    }

    public void setOld(int old) {
        this.old = old;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public List<CustomOrderResponse> getList() {
        return list;
    }

    public void setList(List<CustomOrderResponse> list) {
        this.list = list;
    }
}
