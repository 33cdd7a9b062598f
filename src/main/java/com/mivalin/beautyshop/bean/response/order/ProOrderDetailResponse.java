/*
 * Serializable detail view of one project order. It has public fields for status, people, store,
 * item, payment parts, counts and reasons, plus two nested lists: the order's booking history
 * records and a group of people entries. toString prints most scalar fields and the records list
 * but leaves out others, such as serviceTime, days, the coupon, balance and red amounts, and
 * imeigroupList.
 */
package com.mivalin.beautyshop.bean.response.order;

import java.io.Serializable;
import java.util.List;

public class ProOrderDetailResponse implements Serializable {

    public int yuyueType;
    public String statusStr;
    public String staffName;
    public String orderTime;
    public String storeName;
    public String itemName;
    public String itemImg;
    public String cusName;
    public String cusNameBak;
    public String cusPhone;
    public String payTime;
    public String serviceTime;
    public int numCount;
    public int residueNum;
    public int itemPrice;
    public int status;
    public String orderNum;
    public String num;
    public String note;
    /**
     * days is an Integer, unlike the other int counts, so it can be null. Unboxing it into an int
     * without a null check throws NullPointerException.
     */
    public Integer days;
    public int isShare;
    public int couponPrice;
    public int balancePrice;
    public int redPrice;
    public String sourceName;
    public List<OrderRecordsResponse> orderRecords;
    public List<ImeigroupList> imeigroupList;
    public String refusedWhy;
    public String cancelWhy;
    public int yuyueId;


    @Override
    public String toString() {
        return "ProOrderDetailResponse{" +
                "statusStr='" + statusStr + '\'' +
                ", staffName='" + staffName + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", storeName='" + storeName + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemImg='" + itemImg + '\'' +
                ", cusName='" + cusName + '\'' +
                ", cusNameBak='" + cusNameBak + '\'' +
                ", cusPhone='" + cusPhone + '\'' +
                ", payTime='" + payTime + '\'' +
                ", numCount=" + numCount +
                ", residueNum=" + residueNum +
                ", itemPrice=" + itemPrice +
                ", status=" + status +
                ", orderNum='" + orderNum + '\'' +
                ", note='" + note + '\'' +
                ", orderRecords=" + orderRecords +
                ", refusedWhy='" + refusedWhy + '\'' +
                ", cancelWhy='" + cancelWhy + '\'' +
                ", yuyueType=" + yuyueType +
                '}';
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * ProOrderDetailResponse. Serializing a record also serializes that outer object, and creating
     * one with new needs an outer instance.
     */
    public class OrderRecordsResponse implements Serializable {
        //1：客户预约 2：美容师预约 3：美容师改约 4：成交 5：未成交

        //操作时间 变为已成交时为10小时后，其它状态为操作时间
        //预约时间
        //staff:"" //店长改约美容师名称 预约时为空串
        //reason:  原因 预约时为null
        //statusStr  汉字

        public int yuyueType;
        public String operationTime;
        public String orderTime;
        public String staffName;
        public String reason;
        public String statusStr;
        public String storeName;

        /**
         * storeName is omitted from this output.
         */
        @Override
        public String toString() {
            return "OrderRecordsResponse{" +
                    "operationTime='" + operationTime + '\'' +
                    ", orderTime='" + orderTime + '\'' +
                    ", staffName='" + staffName + '\'' +
                    ", reason='" + reason + '\'' +
                    ", statusStr='" + statusStr + '\'' +
                    ", yuyueType=" + yuyueType +
                    '}';
        }
    }

    /**
     * Also a non-static inner class; each entry holds a content text, an image and a name.
     */
    public class ImeigroupList implements Serializable {
        //content : 描诉,
        //img : 头像,
        //name : 姓名
        public String content;
        public String img;
        public String name;
    }
}
