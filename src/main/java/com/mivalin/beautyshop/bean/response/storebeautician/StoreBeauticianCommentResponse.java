/*
 * Holds a page of staff comments: a total count plus a list of Records, each with customer, item,
 * star rating, time, comment text, store reply and images.
 */
package com.mivalin.beautyshop.bean.response.storebeautician;

import java.util.List;

/**
 * 员工评论列表
 */

public class StoreBeauticianCommentResponse {

    public Integer totle;
    public  List<Records> records;

    /**
     * Records is an inner non-static class, so each instance needs an enclosing response object.
     */
    public class Records{
        public String customName;
        public String customPhoto;
        public String itemName;
        public float staffStar;
        public String addTime;
        /**
         * 门店回复内容
         */
        public String replyContent;

        /**
         * 员工评论内容
         */
        public String staffContent;
        /**
         * 评论图片集合
         */
        public  List<String> staffImage;

    }

}
