/*
 * Holds the comments on a beautician's page in two lists: one entry per comment, and one entry per
 * label with its count. Nothing here initializes either list, so each stays null unless the object
 * was built with it. Both nested types have only getters, so screens can read their values but
 * cannot change them.
 */
package com.mivalin.beautyshop.bean.response.mypage;

import java.io.Serializable;
import java.util.List;

/**
 * Comments on the beautician's page: the comments and their label counts.
 */
public class MyPageComment implements Serializable {
    public List<CommentContents> commentContents;
    public List<CommentLables> commentLables;

    public static class CommentContents implements Serializable {
        private String cusAvatar;
        private String cusName;
        private String commentTime;
        /**
         * The rating is a float, so it can hold a fractional value such as 4.5.
         */
        private float commentStar;
        private String commentContent;
        /**
         * commentPhotos holds one string per photo and may be null or empty when the comment has
         * no photos.
         */
        private List<String> commentPhotos;
        private String itemName;
        private String replyContent;

        public String getCusAvatar() {
            return cusAvatar;
        }

        public String getCusName() {
            return cusName;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public float getCommentStar() {
            return commentStar;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public List<String> getCommentPhotos() {
            return commentPhotos;
        }

        public String getItemName() {
            return itemName;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }

    public static class CommentLables implements Serializable {
        private String label;
        private int labelCount;
        /**
         * check has no setter, so it keeps the value the object was built with, which defaults to
         * false.
         */
        private boolean check;

        public String getLabel() {
            return label;
        }

        public int getLabelCount() {
            return labelCount;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
