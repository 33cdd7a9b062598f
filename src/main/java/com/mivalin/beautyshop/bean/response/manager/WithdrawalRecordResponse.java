/*
 * Holds a withdrawal total and a list of records, each pairing a numeric status with its display
 * name.
 */
package com.mivalin.beautyshop.bean.response.manager;

import java.util.List;

public class WithdrawalRecordResponse {

    public Integer allMoney;
    public List<RecordList> list;
    public class RecordList{
        public String ctime;
        public int id;
        public int money;
        public int status;
        public String statusName;
    }
}
