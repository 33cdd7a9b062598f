/*
 * Contract between the shared-store screen and its presenter. Presenter methods request each
 * section of the screen, several of them by page number, and view methods receive the resulting
 * objects or lists, with a separate noData callback. Only the method signatures are fixed here;
 * the sequencing belongs to the implementations.
 */
package com.mivalin.beautyshop.ui.share;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.response.goods.GoodsInfoResponse;
import com.mivalin.beautyshop.bean.response.goods.YiMeiItemInfoResponse;
import com.mivalin.beautyshop.bean.response.info.BeautityResponse;
import com.mivalin.beautyshop.bean.response.store.CouponResponse;
import com.mivalin.beautyshop.bean.response.store.OverGroupResponse;
import com.mivalin.beautyshop.bean.response.store.SecondsKillResponse;
import com.mivalin.beautyshop.bean.response.store.ShareResponse;
import com.mivalin.beautyshop.bean.response.store.StoreGoodsInfo;

import java.util.List;

public interface IStoreShareContacts {

    /**
     * Receiving side, implemented by the screen.
     */
    interface IStoreShareView extends IBaseView {

        /**
         * updateUI is overloaded, taking a single ShareResponse here and a StoreGoodsInfo list
         * below, and Java picks the overload by argument type.
         */
        void updateUI(ShareResponse shareResponse);

        void  updateSecondKillUI(List<SecondsKillResponse> secondsKillList);

        void updataOverGroupUI(List<OverGroupResponse> overGroupList);

        void updateUI(List<StoreGoodsInfo> itemList);

        void updateCouponUI(List<CouponResponse> couponList);

        void updateGoodsUI(List<GoodsInfoResponse> goodsList);

        void updateYimeiItem(List<YiMeiItemInfoResponse> yimeiItemList);

        void updateBeautianUI(List<BeautityResponse> beautyList);

        void noData();

    }

    /**
     * Requesting side; results are expected to come back through the view methods above.
     */
    interface IStoreSharePresenter extends IPresenter {

        void getStoreShareList(int page); //获取共享店铺列表

        void getSecondKill(int page); //获取秒杀列表

        void getOverGroup(int page); //获取超值拼列表

        void getCoupons(); //获取共享券

        void getShareContent(); //获取分享内容

        void todayUpGoods(); //今日上新

        void newPersonalEnjoy(int page); //新人享

        void getYimeiItemList(); //亿美易销项目

        void getBeautityInfo(int page);  //获取美容师信息

        void getGoodsList(int page); //更多商品

    }


}
