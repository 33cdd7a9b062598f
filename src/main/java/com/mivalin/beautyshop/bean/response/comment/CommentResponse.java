/*
 * Holds a single comment with its star score, photos, labels and reply, linked to a booking
 * through yuyueId and flagged by int status and membership values.
 */
package com.mivalin.beautyshop.bean.response.comment;

import java.util.List;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.comment
 * ---------------------------
 */
public class CommentResponse {

 
    public String commentContent;
    public String commentTime;
    public List<String> commentPhotos;
    public String cusName;
    public String cusNameBak;
    public String cusAvatar;
    /**
     * commentStar is a float and reads 0.0 when absent, the same as an explicit zero score.
     */
    public float commentStar;
    public String itemName;
    public List<String> lables;
    public String replyContent;
    public String ordertime;
    public int yuyueId;
    public String storeName;
    public int status;
    public int isVip; //会员状态 1、2



 }
