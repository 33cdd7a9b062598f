/*
 * Contract between the time-management presenter and its views: RestTimeCalendarActivity and
 * TimeManageActivity implement ITimeManageView, and TimeManagePresenterCompl implements
 * ITimeManagePresenter.
 */
package com.mivalin.beautyshop.ui.timemanage;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.timemanage.TimeManageResponse;

public interface TimeManageContacts {
    interface ITimeManagePresenter extends IPresenter{
        void getStaffTimeSets();
        void addStaffRestTime(String endDate, String endTime, String remarks, String startDate, String startTime);
        void updateStaffTime(String endDate, String endTime, String remarks, String startDate, String startTime,int id);
        /**
         * pickTime is the selected date that callers build as year, month plus one and day, joined
         * by dashes.
         */
        void queryStaffRestTime(int staffId,String pickTime);
        void cancelStaffTime(int id);
        void setWordDate(int isWork,String startTime,String endTime);
    }
    interface ITimeManageView extends IBaseView{
        /**
         * Receives the results of both getStaffTimeSets and queryStaffRestTime.
         */
        void upDateStaffTimeSets(TimeManageResponse timeManageResponse);
        void upDateStaffNoTimeSets();
        /**
         * Called when adding or updating a rest entry fails with the exception message "2".
         */
        void addRestTimeError();
        void cancelStaffTime();

    }
}
