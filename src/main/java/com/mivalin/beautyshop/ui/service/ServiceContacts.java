/*
 * Defines the contract between the service-statistics screen and its presenter. Presenter calls
 * take a date-range type, a page number and start and end day strings. The view gets the results
 * back through the update methods, or through notResultData when nothing came back.
 */
package com.mivalin.beautyshop.ui.service;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.service.ServiceCountResponse;
import com.mivalin.beautyshop.bean.response.service.ServiceNumResponse;

public interface ServiceContacts {


    /**
     * A view implements all three callbacks, even the ones it has no use for.
     */
    interface IServiceContactsView extends IBaseView {

        void updateServiceNum(ServiceNumResponse data);

        void updateServiceCountList(ServiceCountResponse data);

        void notResultData();


    }

    /**
     * Each request pairs a page with a range, so a caller that pages must also resend the same
     * range.
     */
    interface IServiceContactsPresenter extends IPresenter {

        void serCtmNum(int dataType, int page, String resStartTime, String resEndTime);

        void getServiceCountList(int dataType, int page, String startTime, String endTime);

        void storeNewCtm(int dateType, int page, String mCurrentFirstDay, String mCurrentLastDay);
    }


}
