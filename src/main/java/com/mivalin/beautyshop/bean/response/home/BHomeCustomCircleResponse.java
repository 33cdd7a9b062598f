/*
 * Serializable wrapper whose single data field holds a customer breakdown in three groups, each
 * with an int count and a string rate. The rates are stored as text and are not computed here, so
 * nothing keeps them in step with the counts. Whoever fills the object sets all six values.
 */
package com.mivalin.beautyshop.bean.response.home;

import java.io.Serializable;

public class BHomeCustomCircleResponse implements Serializable {

    /**
     * Public, and also reachable through getData and setData; both routes read and write the same
     * field, which is null until set.
     */
    public BHomeCustomCircleResponseDto data;

    public BHomeCustomCircleResponseDto getData() {
        return data;
    }

    public void setData(BHomeCustomCircleResponseDto data) {
        this.data = data;
    }

    /**
     * Non-static inner class: each instance keeps a reference to an enclosing
     * BHomeCustomCircleResponse, and Java serialization of this DTO also writes that enclosing
     * object.
     */
    public class BHomeCustomCircleResponseDto implements Serializable {

        /**
         * 未锁客占比
         */
        private String unknowCusRate;
        /**
         * 未锁客数量
         */
        private int unknowCusCount;
        /**
         * 新顾客占比
         */
        private String neCusRate;
        /**
         * 新顾客数量
         */
        private int neCusCount;

        /**
         * 老顾客数
         */
        private int oldCusCount;
        /**
         * 老顾客占比
         */
        private String oldCusRate;

        public int getNeCusCount() {
            return neCusCount;
        }

        public void setNeCusCount(int neCusCount) {
            this.neCusCount = neCusCount;
        }

        public String getNeCusRate() {
            return neCusRate;
        }

        public void setNeCusRate(String neCusRate) {
            this.neCusRate = neCusRate;
        }

        public int getUnknowCusCount() {
            return unknowCusCount;
        }

        public void setUnknowCusCount(int unknowCusCount) {
            this.unknowCusCount = unknowCusCount;
        }

        public int getOldCusCount() {
            return oldCusCount;
        }

        public void setOldCusCount(int oldCusCount) {
            this.oldCusCount = oldCusCount;
        }

        public String getUnknowCusRate() {
            return unknowCusRate;
        }

        public void setUnknowCusRate(String unknowCusRate) {
            this.unknowCusRate = unknowCusRate;
        }

        public String getOldCusRate() {
            return oldCusRate;
        }

        public void setOldCusRate(String oldCusRate) {
            this.oldCusRate = oldCusRate;
        }
    }
}
