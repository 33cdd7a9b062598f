package com.mivalin.beautyshop.ui.customer;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.BaseTagRsponse;
import com.mivalin.beautyshop.bean.response.customer.BeautifulCustomResponse;
import com.mivalin.beautyshop.bean.response.customer.CtmCapitalDetailResponse;
import com.mivalin.beautyshop.bean.response.customer.CtmInfoItemOrderRespnse;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoItemOrderResponse;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.bean.response.customer.InStoreCusResponse;
import com.mivalin.beautyshop.bean.response.customer.NoteRecordResponse;
import com.mivalin.beautyshop.bean.response.customer.SearchCustomResponse;
import com.mivalin.beautyshop.bean.response.customer.ServiceDetailsResponse;
import com.mivalin.beautyshop.bean.response.customer.ServiceStaffsResponse;
import com.mivalin.beautyshop.bean.response.customer.StaffCtmCapitalDetailResponse;
import com.mivalin.beautyshop.bean.response.customer.StaffResponse;
import com.mivalin.beautyshop.bean.response.facerecog.FaceRecogOrderResponse;
import com.mivalin.beautyshop.bean.response.order.BeaucitianGoodsOrderResponse;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;

import java.util.List;

public interface ICustomerContacts {
    interface ICustomerPresenter extends IPresenter {
        void getCustomerList(int type, int page, int staff_id, int specialType);

        void getStaffList();

        void getCustomType(int staff_id);
        void storeNewCtm(int type, int staff_id, String startTime, String endTime, int page);
        void bossSearchCtm(String keyword);
        void storeSpecialCtmType2020(int staff_id, int type);
        void storeIntoShopCtm(int type, int oto, int ctmtype, String startTime, String endTime, int page);
    }

    interface ICustomerView extends IBaseView {
        void updateUI(List<CustomerInfoResponse> list);

        void updateUI(List<StaffResponse> list, int listType);
        void storeIntoShopCtm(InStoreCusResponse inStoreCusResponse);
    }

    interface IBeaucitianGoodsOrdPresenter extends IPresenter {
        void getGoodsInfo(String order, int type);
    }

    interface IBeaucitianGoodsOrdView extends IBaseView {
        void upDateGoodsInfo(BeaucitianGoodsOrderResponse bcGoodsInfo);
    }

    /**
     * 获取客户订单历史、拒绝、自己撤销
     */
    interface ICustomerOrderPresenter extends IPresenter {
        void getHistoryItemOrders(int ctmId, int type, int page);

        void getHistoryGoodsOrders(int ctmId, int type, int page);

        void refuseOrder(int orderId, String content);

        void cancelOrder(int orderId, String content);

        void confirmOrder(int orderId);

        void CustomInfo(int ctm_id, int page);

        void getStaffCtmCapitalDetail(int ctm_id);
    }

    interface ICustomerOrderView extends IBaseView {
        void upDateItemOrder(List<CustomerInfoItemOrderResponse> itemOrders);

        void upDateGoodsOrder(List<BossGoodsOrderResponse> goodsOrders);

        void noData();

        void refuseOrderResult(BaseResponse baseResponse);

        void cancelOrderResult(BaseResponse baseResponse);

        void confirmOrderResult(BaseResponse baseResponse);

        void CustomInfo(CtmInfoItemOrderRespnse ctmInfo);

        void StaffCtmCapitalDetail(StaffCtmCapitalDetailResponse ctmCapitalDetail);
    }

    /**
     * 获取我的门店
     */
    interface IBeaucitionPresenter extends IPresenter {
        void getMyStores();

        void getMyCustoms(int type,int page, int store_id, int tab, String keyword);

        void searchCustom(String keyword, int page);
    }

    interface IBeaucitionView extends IBaseView {
        void upDateStore(List<BaseTagRsponse> stores);

        void upDateCustom(BaseResponse<BeautifulCustomResponse> beautifulCustomResponseBaseResponse);

        void updataSearchCustom(List<SearchCustomResponse> custom);

        void noData();

        void noStore();
    }

    interface INoteRecordPresenter extends IPresenter {
        void noteRecord(int ctmId, int page);

        void deleteNote(String noteId);

        void editNote(String noteId, String content);

        void editMarks(int ctm_id, String label, String remark);
    }

    interface INoteRecordView extends IBaseView {
        void noteRecord(List<NoteRecordResponse> list);

        void editMarks();
    }

    interface IMyCusInfoPresenter extends IPresenter {
        void getStoreHistoryOrders(int ctm_id, int type, int page);

        void getCtmCapitalDetail(int ctmId);

        void getServiceStaffs(int ctmId);

        void getStaffServiceInfo(int ctm_id, int staff_id, int page);
    }

    interface IMyCusInfoView extends IBaseView {
        void getStoreHistoryOrders(List<FaceRecogOrderResponse> ctmInfoOrders);

        void getCtmCapitalDetail(CtmCapitalDetailResponse ctmCapitalDetailResponse);

        void getServiceStaffs(List<ServiceStaffsResponse> list);

        void getStaffServiceInfo(List<ServiceDetailsResponse> serviceDetailsResponses);

        void noServiceStaffs();

        void noDatas();
    }
}
