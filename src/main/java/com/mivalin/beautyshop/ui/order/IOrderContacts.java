package com.mivalin.beautyshop.ui.order;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.order.BeauticianHistoryOrderResponse;
import com.mivalin.beautyshop.bean.response.order.BeauticianItemOrdDetailsResponse;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.bean.response.order.ProOrderDetailResponse;
import com.mivalin.beautyshop.bean.response.order.ProjectInfo;

import java.util.List;

/**
 * 包括老板项目订单页  美容师项目订单页
 * 项目 返工 订单详情
 * 项目 返工 美容师明细
 */
public interface IOrderContacts {

    //老板 项目 订单页
    interface IOrderPresenter extends IPresenter {
        void getOrderList(int payStatus, int page, int pageSize);
        void getPrivilegeOrderList(int orderType, int payStatus, int page, int pageSize);    //老板 会员特权 项目订单，会员特权订单列表
    }

    interface IOrderView extends IBaseView {
        void updateOrder(BaseResponse<List<ProjectInfo>> resultResponseDto);

        void updatePrivilegeOrder(List<ProjectInfo> data);

        void notData(String message);
    }


    //老板 商品 订单
    interface IGoodsOrderPresenter extends IPresenter {
        //请求 不同状态下 的 老板商品订单 的集合
        void getGoodsOrderdata(int payStatus, int page , int pageSize);

        void getIMeiYouYou(int payStatus, int page, int pageSize);
    }

    interface IGoodsOrderView extends IBaseView {
        //刷新 ui
        void updateUI(List<BossGoodsOrderResponse> goodsMerchantDto);

        void notDatas(String message);

        void xiaodianupdateUI(List<BossGoodsOrderResponse> data);

    }


    //美容师 外部 项目 返工 订单 详情 获取   根据订单id获取订单防伪码
    interface IProOrderDetailPresenter extends IPresenter {
        void getStaffOrderProInfo(int orderId);                     //获取 当前订单 防伪码  美容师根据 orderId 获取已完成订单防伪码

        void confirmOrder(int orderId);                         //再次确认订单

        void cancelOrder(int orderId, String reason);           //取消订单

        void refuseOrder(int orderId, String reason);           //拒绝订单

        void getOrderProInfo(int orderId);                      //美容师根据 orderId 获取 所有订单状态状态下 防伪码
        //  获取 美容师 客外 订单详情 （完成 ）收益数据 明细
        void getStaffOrderInfoByIncome(int orderId);
        //老板项目订单点到页面获取订单详情
        void getOrderInfoByIncome(int orderId);
        //老板会员特权详情页刷新
        void getvipOrderProInfo(int orderId);
    }


    //美容师历史 项目 返工 订单详情
    interface IProOrderDetailView extends IBaseView {
        //美容师根据 orderId 获取 已完成订单详情
        void updateOrderInfo(ProOrderDetailResponse orderProjectResponse);

        void cancelOrderResult(BaseResponse baseResponse);

        void confirmOrderResult(BaseResponse baseResponse);

        void refuseOrderResult(BaseResponse baseResponse);

    }

    //获取 美容师 项目 返工 订单 列表数据
    interface IBeauticianHistoryOrderPresenter extends IPresenter {
        //对应页面的 presenter
        void getHistoryOrders(int type, int page);

        void historyOrder(int page);
    }

    interface IBeauticianHistoryOrderView extends IBaseView {
        //下面是所有的返回回来的数据源
        void HistoryOrdersResult(List<BeauticianHistoryOrderResponse> historyOrderResponse);

        void noOrderData();//没有数据的显示页面

    }

    //美容师 项目 搜索 订单
    interface ISearchItemOrderPresenter extends IPresenter {


        // 搜索 项目订单
        void getProgramsBySearch(String keyword, int page);         //美容项目和返工项目
        // 搜索 美容师会员特权项目 会员特权类型卡
        void getVipOrderListBySearch(String keyword, int vipType, int page);    //会员特权项目与返工项目

        void getGoodsBySearch(String keyword, int page);
        //购买IMeiYouYou
        void getIMeiYouYouListsSearch(String keyword, int page);
    }

    interface ISearchItemOrderView extends IBaseView {

        //搜索 美容项目和返工项目数据刷新
        void updateItemOrder(List<ProjectInfo> projectInfoList);

        //美容项目搜索 会员特权项目和会员特权卡项目数据刷新
        void updateVipOrder(List<ProjectInfo> projectInfoList);

        void updateGoodsOrder(List<BossGoodsOrderResponse> bossGoodsOrderResponseList);
        //搜索商品
        void updateImeiyouyouOrder(List<BossGoodsOrderResponse> goodsOrderResponses);

        void noData();
    }


    //获取 美容师 外部 项目 返工 订单 搜索 详情 获取   根据订单id获取订单防伪码

    interface IBeauticianItemOrdDetailsPresenter extends IPresenter {
        void ItemOrdDetails(int id);
    }

    interface IBeauticianItemOrdDetailsView extends IBaseView {
        //下面是所有的返回回来的数据源
        void upDateUi(BeauticianItemOrdDetailsResponse beauticianItemOrdDetailsResponse);

    }


}
