/*
 * Contract between the appointment list screen and its presenter: the presenter loads store staff
 * and one page of appointments for a date-range type, optionally with explicit start and end
 * dates, and reports back through updateStaffs, updateAppointList or noData.
 */
package com.mivalin.beautyshop.ui.yuyue;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.yuyue.AppointListResponse;
import com.mivalin.beautyshop.bean.response.yuyue.YuyueStaffResponse;

import java.util.List;

public interface YuyueContract {

    interface IYuyueContractView extends IBaseView {

        void updateStaffs(List<YuyueStaffResponse> staffResponse);

        void updateAppointList(List<AppointListResponse> appointListResponse);

        void noData();
    }

    interface IYuyueContractPresente extends IPresenter {

        void getStoreStaffs(int dateType,String startDate,String endDate);

        void getAppointList(int staffId,int dateType,int page,String startDate,String endDate);
    }
}
