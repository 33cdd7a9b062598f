/*
 * Serializable bean with three int counts and get/set pairs. cusCount is stored, not computed, so
 * it need not equal newCusCount plus oldCusCount, e.g. 10 beside 4 and 5.
 */
package com.mivalin.beautyshop.bean.response.home;

import java.io.Serializable;

/**
 * 门店顾客数量统计响应
 *
 */
public class StoreFaceResponse implements Serializable{

    /**
     * 顾客数量
     */
    private int cusCount;

    /**
     * 新顾客数量
     */
    private int newCusCount;

    /**
     * 老顾客数量
     */
    private int oldCusCount;

    /**
     * Returns 0 until setCusCount has been called, since int fields default to zero.
     */
    public int getCusCount() {
        return cusCount;
    }

    public void setCusCount(int cusCount) {
        this.cusCount = cusCount;
    }

    public int getNewCusCount() {
        return newCusCount;
    }

    public void setNewCusCount(int newCusCount) {
        this.newCusCount = newCusCount;
    }

    public int getOldCusCount() {
        return oldCusCount;
    }

    public void setOldCusCount(int oldCusCount) {
        this.oldCusCount = oldCusCount;
    }
}
