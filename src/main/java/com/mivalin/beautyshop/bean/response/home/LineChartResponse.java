/*
 * One chart point: xvalue labels the horizontal position, and three ints give the values at it.
 * The fields are public yet also have get/set pairs, so both routes touch the same state.
 */
package com.mivalin.beautyshop.bean.response.home;

public class LineChartResponse {
    /**
     * 服务次数
     */
    public int servicePv;

    /**
     * 服务人次
     */
    public int serviceUv;

    /**
     * 纵切点新增顾客数
     */
    public int newCusCount;

    /**
     * 横切点字符串
     */
    public String xvalue;



    /**
     * Plain accessor; servicePv and serviceUv are stored independently, and nothing ties one to
     * the other.
     */
    public int getServicePv() {
        return servicePv;
    }

    public void setServicePv(int servicePv) {
        this.servicePv = servicePv;
    }

    public int getServiceUv() {
        return serviceUv;
    }

    public void setServiceUv(int serviceUv) {
        this.serviceUv = serviceUv;
    }

    public int getNewCusCount() {
        return newCusCount;
    }

    public void setNewCusCount(int newCusCount) {
        this.newCusCount = newCusCount;
    }

    public String getXvalue() {
        return xvalue;
    }

    public void setXvalue(String xvalue) {
        this.xvalue = xvalue;
    }
}
