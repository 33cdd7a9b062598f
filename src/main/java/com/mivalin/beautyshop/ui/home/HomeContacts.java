/*
 * Groups the view and presenter contracts for three home screens: the store home (IHomeView,
 * IHomePresenter), a boss home that turns a URL into a WeChat code, and the beautician home.
 * Presenters issue the fetch and order calls, and views take the results through their update
 * methods. BossIncomeFragment, for example, calls getEveryDayStoreIncome with a yyyy-MM-dd string
 * and draws the figures it receives in updateEveryDayIncome.
 */
package com.mivalin.beautyshop.ui.home;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.home.BHomeStoreIncomeResponse;
import com.mivalin.beautyshop.bean.response.home.BeauticiaHomeOrderResponse;
import com.mivalin.beautyshop.bean.response.home.LineChartResponse;
import com.mivalin.beautyshop.bean.response.home.NearTeacherResponse;
import com.mivalin.beautyshop.bean.response.home.StoreCountTotalResponse;
import com.mivalin.beautyshop.bean.response.home.StoreFaceResponse;
import com.mivalin.beautyshop.bean.response.home.StoreYuyueResponse;
import com.mivalin.beautyshop.bean.response.store.BeaucitianStoreResponse;
import com.mivalin.beautyshop.bean.response.store.ShareResponse;
import com.mivalin.zxing.activity.StartServiceResponse;

import java.util.List;

public interface HomeContacts {
    /**
     * An implementer must provide every callback even if it shows only part of the home data;
     * BossIncomeFragment leaves all but updateEveryDayIncome empty.
     */
    interface IHomeView extends IBaseView {
        /**
         * 更新店铺首页展示-统计
         */
        void updateHomedataCount(StoreCountTotalResponse response);

        /**
         *更新每天收入
         */
        void updateEveryDayIncome(BHomeStoreIncomeResponse response);

        /**
         * 更新交易时段date
         */
        void updateTradingTime(BaseResponse<List<LineChartResponse>> response);

        /**
         *更新附近老师
         */
        void updateNearTeacher(NearTeacherResponse response);

        /**
         *分享数据
         */
        void updateUI(ShareResponse response);
        /**
         * 更新预约详情
         */
        void updateStoreYuyue(StoreYuyueResponse response);

        /**
         * Takes no argument, unlike updateStoreYuyue, so it carries no booking data to show.
         */
        void noStoreYuyue();

        /**
         *更新Fase Port 门店数据
         */
        void updateStoreFase(StoreFaceResponse response);
    }

    /**
     * Day-based calls (getStoreFaceRego, getEveryDayStoreIncome) take the day as a String, while
     * getTradingTime takes an int date type.
     */
    interface IHomePresenter extends IPresenter {
        /**
         * 获取交易时段date
         */
        void getTradingTime(int dateType);

        /**
         *获取附近老师
         */
        void getHomeNearTeacher();

        /**
         * 获取分享数据
         */
        void getShareContent();

        /**
         * 获取预约详情
         */
        void getStoreYuyue();

        /**
         * Fase Port 门店数据
         */
        void getStoreFaceRego(String day);


        /**
         *首页-门店数据
         */
        void getStoreInfo();


        /**
         *每日的收入
         */
        void getEveryDayStoreIncome(String day);
    }


    interface IBossHomeFragementView extends IBaseView {

        /**
         * Takes the result of getWeChatCodeForUrl as a single String.
         */
        void WeChatCodeForUrl(String url);

    }

    interface IBossHomeFragementPresenter extends IPresenter {
        void getWeChatCodeForUrl(String url);
    }


    /**
     * confirm, cancel and refuse results arrive as a plain BaseResponse, while the start-service
     * result comes as StartServiceResponse through serviceOver; on the presenter side, cancelOrder
     * and refuseOrder take a reason string besides the order id, and confirmOrder and startService
     * take only the id.
     */
    interface IBeauticianHomeView extends IBaseView {

        //更新技师门店
        void upDateStore(List<BeaucitianStoreResponse> response);

        //更新技师首页数据
        void updateBeauticianHomeData(BeauticiaHomeOrderResponse response);

        //接单
        void confirmOrderResult(BaseResponse response);

        //取消接单
        void cancelOrderResult(BaseResponse response);

        //拒绝接单
        void refuseOrderResult(BaseResponse response);

        //开始服务
        void serviceOver(StartServiceResponse response);

        //没有订单消息
        void noData();

        //首页无资料
        void homeDataNoOrd();
    }

    /**
     * getHomeData takes the tab type and the page. storeAndStaffOpenShop takes the id of the store
     * to bind as an int.
     */
    interface IBeauticianHomePresenter extends IPresenter {
        //获取首页数据
        void getHomeData(int type, int page);

        //获取技师门店
        void getMyStores();

        //获取最近一次休息到休息的订单消息
        void getRestTimeOrderList(String endDate, String endTime, String startDate, String startTime);

        //接单
        void confirmOrder(int orderId);

        //取消接单
        void cancelOrder(int orderId, String reason);

        //技师开始服务
        void startService(int orderId);

        //拒绝接单
        void refuseOrder(int orderId, String reason);

        //门店、技师开/关店
        void storeAndStaffOpenShop(int bindStoreId);
    }
}
