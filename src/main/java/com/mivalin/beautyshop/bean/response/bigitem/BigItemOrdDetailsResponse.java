/*
 * Holds a big-item order's payment breakdown as public fields, with amounts as Integer, plus a
 * list of stage rows and the item and customer details shown beside them; the Integer amounts stay
 * null when never assigned, while status reads 0.
 */
package com.mivalin.beautyshop.bean.response.bigitem;

import java.util.List;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.bigitem
 * Explain: 大单项-分期详情响应
 * ---------------------------
 */
public class BigItemOrdDetailsResponse {
    public Integer allMoney;
    public Integer dingjin;
    public Integer quankuan;
    public Integer weikuan;
    public Integer shengji;
    public List<BigItemOrdDetailsResponse.StageList> stageList;
    /**
     * StageList is a non-static inner class, so building one in code needs an enclosing
     * BigItemOrdDetailsResponse instance.
     */
    public class StageList {
        public String time;
        public Integer payMoney;
        public String title;
        public String ordNum;
    }
    public String itemImg;
    public String itemName;
    public Integer itemPrice;
    public String customName;
    public String customPhone;
    public int status;
    public String statusView;
}
