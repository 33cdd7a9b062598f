/*
 * Groups one customer's comment into separate store, staff and item parts, each with its own float
 * star score, text, photo list and label list, plus a reply and the store name.
 */
package com.mivalin.beautyshop.bean.response.comment;

import java.util.List;

public class BCommentResponse {
    public String cusName;
    public String cusAvatar;
    public String commentTime;
    public float storeCommentStar;
    public String storeCommentContent;
    public List<String> storeCommentPhotos;
    public String staffName;
    public float staffCommentStar;
    public String staffCommentContent;
    public List<String> staffCommentPhotos;
    public String itemName;
    public float itemCommentStar;
    public String itemCommentContent;
    public List<String> itemCommentPhotos;
    public List<String> storeLables;
    public List<String> staffLables;
    public List<String> itemLables;
    public String replyContent;
    public String storeName;


    /**
     * isVip is an int, so it reads 0 when never assigned.
     */
    public int isVip;
 }
