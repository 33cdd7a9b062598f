/*
 * Wraps a single MsgCenterResponseDto holding a message count plus a date and a title for each of
 * three message kinds: store, order and income. The wrapper's data stays null until setData is
 * called. getData returns that same object, so changes made through it show in the wrapper. Every
 * value is a plain stored field with no checks.
 */
package com.mivalin.beautyshop.bean.response.msg;

import java.io.Serializable;

/**
 * Description：消息类
 **/
public class MsgCenterResponse implements Serializable {
    private MsgCenterResponseDto data;

    public MsgCenterResponseDto getData() {
        return data;
    }

    public void setData(MsgCenterResponseDto data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing MsgCenterResponse.
     */
    public class MsgCenterResponseDto implements Serializable{
        private int mesCount;
        /**
         * Each kind keeps its date as a long number next to a String title. The store, order and
         * income pairs are independent of each other and of mesCount.
         */
        private long storeInfoDate;
        private String storeInfoTitle;
        private long orderInfoDate;
        private String orderInfoTitle;
        private long incomeInfoDate;
        private String incomeInfoTitle;
        public int getMesCount() {
            return mesCount;
        }

        public void setMesCount(int mesCount) {
            this.mesCount = mesCount;
        }

        public long getStoreInfoDate() {
            return storeInfoDate;
        }

        public void setStoreInfoDate(int storeInfoDate) {
            this.storeInfoDate = storeInfoDate;
        }

        public String getStoreInfoTitle() {
            return storeInfoTitle;
        }

        public void setStoreInfoTitle(String storeInfoTitle) {
            this.storeInfoTitle = storeInfoTitle;
        }

        public long getOrderInfoDate() {
            return orderInfoDate;
        }

        public void setOrderInfoDate(int orderInfoDate) {
            this.orderInfoDate = orderInfoDate;
        }

        public String getOrderInfoTitle() {
            return orderInfoTitle;
        }

        public void setOrderInfoTitle(String orderInfoTitle) {
            this.orderInfoTitle = orderInfoTitle;
        }

        public long getIncomeInfoDate() {
            return incomeInfoDate;
        }

        public void setIncomeInfoDate(int incomeInfoDate) {
            this.incomeInfoDate = incomeInfoDate;
        }

        public String getIncomeInfoTitle() {
            return incomeInfoTitle;
        }

        public void setIncomeInfoTitle(String incomeInfoTitle) {
            this.incomeInfoTitle = incomeInfoTitle;
        }

    }
}
