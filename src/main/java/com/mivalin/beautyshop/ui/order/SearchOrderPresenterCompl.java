/*
 * Runs keyword searches over four kinds of store orders and sends each result page to the search
 * view. Each public method builds a GET URL from the store id, the URL-encoded keyword and the
 * page, fixed at 10 rows per page. It tags the request with the activity and hands the parsed list
 * to one view update method. On failure the base callback's error handling runs first, and only an
 * error message of exactly "1000" also switches the view to its no-data state.
 */
package com.mivalin.beautyshop.ui.order;

import android.app.Activity;
import android.net.Uri;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.bean.response.order.ProjectInfo;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Results and the no-data signal go to mUiView, which is supplied by BasePresenter, so the view
 * must be attached before any search's callback fires.
 */
public class SearchOrderPresenterCompl extends BasePresenter<IOrderContacts.ISearchItemOrderView> implements IOrderContacts.ISearchItemOrderPresenter {
    public SearchOrderPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 项目订单模糊搜索
     */
    @Override
    public void getProgramsBySearch(String keyword, int page) {
        // Path segments are store id, keyword, page, then a fixed 10, and the keyword is encoded
        // as one path segment. The activity tag lets OkHttpUtils cancel the request by that tag.
        OkHttpUtils.get("http://app.shop.example/order/getProgramsBySearch/"+getStore_id()+"/"+Uri.encode(keyword)+"/"+page+"/10")
                .tag(this.mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<ProjectInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ProjectInfo>> listBaseResponse, Call call, Response response) {
                // The response's data list is passed on unchecked, so the view must cope with a
                // null or empty list.
                mUiView.updateItemOrder(listBaseResponse.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A constant-first equals is used because e.getMessage() may be null. Every other
                // error gets only the base callback's handling.
                if("1000".equals(e.getMessage())){
                    mUiView.noData();
                }
            }
        });
    }


    /**
     * 商品订单模糊搜索
     */
    @Override
    public void getGoodsBySearch(String keyword, int page) {
        // This is the same URL shape as the project search: store id, encoded keyword, page, then
        // 10.
        OkHttpUtils.get("http://app.shop.example/order/getGoodsBySearch/"+getStore_id()+"/"+Uri.encode(keyword)+"/"+page+"/10")
                .tag(this.mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<BossGoodsOrderResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BossGoodsOrderResponse>> listBaseResponse, Call call, Response response) {
                // Goods orders go to a separate view method because they parse as
                // BossGoodsOrderResponse, not ProjectInfo.
                mUiView.updateGoodsOrder(listBaseResponse.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if("1000".equals(e.getMessage())){
                    mUiView.noData();
                }
            }
        });
    }

    /**
     * 会员订单模糊搜索
     */
    @Override
    public void getVipOrderListBySearch(String keyword, int vipType, int page) {
        // This URL takes an extra vipType segment between the keyword and the page. For example,
        // keyword "a", vipType 2, page 1 gives .../a/2/1/10.
        OkHttpUtils.get("http://app.shop.example/order/getVipOrderListBySearch/"+getStore_id()+"/"+Uri.encode(keyword)+"/"+vipType+"/"+page+"/10")
                .tag(this.mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<ProjectInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ProjectInfo>> listBaseResponse, Call call, Response response) {
                // VIP order results parse as ProjectInfo, the same row type as project orders, but
                // go to their own view method.
                mUiView.updateVipOrder(listBaseResponse.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if("1000".equals(e.getMessage())){
                    mUiView.noData();
                }
            }
        });
    }


    /**
     * IMeiYouYou订单模糊搜索
     */
    @Override
    public void getIMeiYouYouListsSearch(String keyword, int page) {
        // The URL has the same shape as the goods search, and results also parse as
        // BossGoodsOrderResponse.
        OkHttpUtils.get("http://app.shop.example/order/getIMeiYouYouListsSearch/"+getStore_id()+"/"+Uri.encode(keyword)+"/"+page+"/10")
                .tag(this.mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<BossGoodsOrderResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BossGoodsOrderResponse>> listBaseResponse, Call call, Response response) {
                mUiView.updateImeiyouyouOrder(listBaseResponse.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if("1000".equals(e.getMessage())){
                    mUiView.noData();
                }
            }
        });
    }





}
