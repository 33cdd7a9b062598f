/*
 * Pairs the face-recognition screen's view callbacks with the presenter requests that feed them.
 * Requests take combinations of ctmId, dateType, type, cusType and page. Results come back as
 * typed lists or as empty-result signals.
 */
package com.mivalin.beautyshop.ui.facerecog;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogCusResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogCusTypeResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogOrderResponse;

import java.util.List;

public interface FaceRecogContacts {
    interface IFaceRecogView extends IBaseView {
        void faceRecognDateList(List<String> dateList);
        void getStoreHistoryOrders(List<FaceRecogOrderResponse> faceRecogOrderResponses);
        void  cusTypeList(List<FaceRecogCusTypeResponse> cusTypeResponse);
        void  cusList(List<FaceRecogCusResponse> faceRecogCusResponses);
        void  noCusType();
        /**
         * noCusType and noDatas carry no list; FaceRecogActivity uses them to show its empty
         * placeholder.
         */
        void  noDatas(int type);

    }
    interface IFaceRecogPresenter extends IPresenter {
        void getFaceRecognDateList(int ctmId,int dateType);
        void getStoreHistoryOrders(int ctmId,int type,int page);
        void  getFaceRecognCusTypeList(int dateType);
        /**
         * FaceRecogActivity calls this with page 1 after any filter change or refresh, and with a
         * higher page for load-more.
         */
        void  getFaceRecognList(int dateType,int cusType,int page);

    }
}
