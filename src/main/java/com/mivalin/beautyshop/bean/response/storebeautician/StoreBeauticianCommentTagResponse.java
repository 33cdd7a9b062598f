/*
 * Holds the comment filter labels for a staff member, each with a type, label text and count, plus
 * the average star as a String.
 */
package com.mivalin.beautyshop.bean.response.storebeautician;

import java.io.Serializable;
import java.util.List;

/**
 * 员工评论菜单
 */

public class StoreBeauticianCommentTagResponse {
    public List<CommentLables>  commentLables;
    public String avgstar;

    public  class CommentLables implements Serializable{
        public  int type;
        public String label;
        public int labelCount;
        /**
         * ischeck is the only field with accessors, named isIscheck and setIscheck after the field
         * name.
         */
        public boolean ischeck;
        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
