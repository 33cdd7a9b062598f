/*
 * Holds a staff member's schedule: a list of rest time strings, a list of RestTime records with
 * date and time ranges, and one WorkTime with start and end times.
 */
package com.mivalin.beautyshop.bean.response.timemanage;

import java.util.List;

/**
 * 时间管理
 */

public class TimeManageResponse {

    public List<String> restTimeList;

    public List<RestTime> restTime;

    public WorkTime workTime;

    /**
     * RestTime and WorkTime are inner non-static classes, so each instance needs an enclosing
     * TimeManageResponse.
     */
    public class RestTime {

        public int id;
        public int staffId;
        public String startDate;
        public String endDate;
        public String startTime;
        public String endTime;
        public String addTime;

        public String restTime;
        public String remarks;

    }
    public class WorkTime {
        public int id;
        public int staffId;
        public String startTime;
        public String endTime;

    }

}
