/*
 * Serializable wrapper whose data field carries store income split into a total and six category
 * amounts, all plain ints with get/set pairs. No method derives one value from another, so the
 * object holds only what the filler sets.
 */
package com.mivalin.beautyshop.bean.response.home;

import java.io.Serializable;

public class BHomeStoreIncomeResponse implements Serializable {

    /**
     * Public, and also reached through getData and setData on the same field; it is null until
     * assigned.
     */
    public BHomeStoreIncomeResponseDto data;

    public BHomeStoreIncomeResponseDto getData() {
        return data;
    }

    public void setData(BHomeStoreIncomeResponseDto data) {
        this.data = data;
    }

    /**
     * Non-static inner class tied to an enclosing BHomeStoreIncomeResponse, which is also written
     * when this DTO is serialized.
     */
    public class BHomeStoreIncomeResponseDto implements Serializable {

        /**
         * 总收入
         */
        private int totalIncome;
        /**
         * 会员卡
         */
        private int vipAmount;

        /**
         * 限时优惠
         */
        private int seckillAmount;
        /**
         * 拼团
         */
        private int groupAmount;

        /**
         * 其他收入
         */
        private int otherAmount;

        /**
         * 项目收入
         */
        private int itemAmount;

        /**
         * 仪器收入
         */
        private int machineAmount;


        /**
         * Returns the stored total as is; it is not summed from the category amounts, so a caller
         * that changes one category must set the total too.
         */
        public int getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(int totalIncome) {
            this.totalIncome = totalIncome;
        }

        public int getVipAmount() {
            return vipAmount;
        }

        public void setVipAmount(int vipAmount) {
            this.vipAmount = vipAmount;
        }

        public int getSeckillAmount() {
            return seckillAmount;
        }

        public void setSeckillAmount(int seckillAmount) {
            this.seckillAmount = seckillAmount;
        }

        public int getGroupAmount() {
            return groupAmount;
        }

        public void setGroupAmount(int groupAmount) {
            this.groupAmount = groupAmount;
        }

        public int getOtherAmount() {
            return otherAmount;
        }

        public void setOtherAmount(int otherAmount) {
            this.otherAmount = otherAmount;
        }

        public int getItemAmount() {
            return itemAmount;
        }

        public void setItemAmount(int itemAmount) {
            this.itemAmount = itemAmount;
        }

        public int getMachineAmount() {
            return machineAmount;
        }

        public void setMachineAmount(int machineAmount) {
            this.machineAmount = machineAmount;
        }
    }
}
