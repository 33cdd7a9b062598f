/*
 * Describes one shop query filter: its code, title, choice, an all-open flag and a list of
 * options, each with a code, a name and a checked flag.
 */
package com.mivalin.beautyshop.bean.response.smallshop;

import java.util.List;

public class SmallShopQueryConditionResponse  {


    /**
     * queryCode : 1
     * isAllOpen : true
     * title :
     * choice : like
     * list : [{"code":0,"name":"销量降序","ischeck":true},{"code":0,"name":"销量升序","ischeck":false},{"code":0,"name":"浏览量降序","ischeck":true},{"code":0,"name":"浏览量升序","ischeck":false}]
     */

    public String queryCode;
    public boolean isAllOpen;
    public String title;
    public String choice;
    public List<NameList> list;
    /**
     * This bean-style accessor pair exposes the flag as the property allOpen.
     */
    public boolean isAllOpen() {
        return isAllOpen;
    }
    public void setAllOpen(boolean allOpen) {
        isAllOpen = allOpen;
    }
    /**
     * Non-static inner class, so each option keeps a reference to its outer condition.
     */
    public class NameList {
        /**
         * code : 0
         * name : 销量升序
         * ischeck : false
         */

        public int code;
        public String name;
        public boolean ischeck;
        public boolean isIscheck() {
            return ischeck;
        }
        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

    }
}
