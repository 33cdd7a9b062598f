/*
 * Serializable wrapper whose data field holds store totals: star level, staff, customer and order
 * counts, service count, total income, and a ranking given as text plus a number. Every value is
 * set from outside and nothing is computed or checked here, so rankRate and rankNum can disagree.
 */
package com.mivalin.beautyshop.bean.response.home;

import java.io.Serializable;

/**
 * 门店数量统计响应
 *
 */
public class StoreCountTotalResponse implements Serializable{

    /**
     * Public, and also reached through getData and setData; null until assigned.
     */
    public StoreCountTotalResponseDto data;

    public StoreCountTotalResponseDto getData() {
        return data;
    }

    public void setData(StoreCountTotalResponseDto data) {
        this.data = data;
    }

    /**
     * Non-static inner class bound to an enclosing StoreCountTotalResponse; serializing the DTO
     * also writes that enclosing object.
     */
    public class StoreCountTotalResponseDto implements Serializable {

        /**
         * storeStar is a String and is not parsed here.
         */
        private String storeStar;
        /**
         * 员工数量
         */
        private int staffCount;

        /**
         * 顾客数量
         */
        private int cusCount;

        /**
         * 订单数量
         */
        private int orderCount;

        /**
         * 服务次数
         */
        private int serviceCount;

        /**
         * 总收入
         */
        private Integer totalIncome;

        /**
         * 业绩排名
         */
        private String rankRate;

        /**
         * 超过多少
         */
        private int rankNum;

        public String getStoreStar() {
            return storeStar;
        }

        public void setStoreStar(String storeStar) {
            this.storeStar = storeStar;
        }

        public int getStaffCount() {
            return staffCount;
        }

        public void setStaffCount(int staffCount) {
            this.staffCount = staffCount;
        }

        public int getCusCount() {
            return cusCount;
        }

        public void setCusCount(int cusCount) {
            this.cusCount = cusCount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public void setServiceCount(int serviceCount) {
            this.serviceCount = serviceCount;
        }

        /**
         * totalIncome is a boxed Integer, so unlike the int counters it may be null; unboxing it
         * into an int then throws NullPointerException.
         */
        public Integer getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(Integer totalIncome) {
            this.totalIncome = totalIncome;
        }

        public String getRankRate() {
            return rankRate;
        }

        public void setRankRate(String rankRate) {
            this.rankRate = rankRate;
        }

        public int getRankNum() {
            return rankNum;
        }

        public void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }
    }
}
