/*
 * Loads pages of the store's goods orders for the goods order view over HTTP GET: each method
 * builds a path from the store id, pay status, page and page size, tags the request with the
 * hosting activity, and hands the parsed list to a view callback. The two methods differ only in
 * endpoint and success callback, getGoodsOrderdata feeding updateUI and getIMeiYouYou feeding
 * xiaodianupdateUI; both report failures through notDatas.
 */
package com.mivalin.beautyshop.ui.order;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsOrderPresenterCompl extends BasePresenter<IOrderContacts.IGoodsOrderView> implements IOrderContacts.IGoodsOrderPresenter {

    public GoodsOrderPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getGoodsOrderdata(int payStatus, int page, int pageSize) {
        // Example: payStatus 2, page 1 and pageSize 10 give a path ending in the store id followed
        // by /2/1/10; the segments are joined without encoding.
        OkHttpUtils.get("http://api.shop.example/order/getGoods/" + getStore_id()+"/" + payStatus + "/" + page + "/" + pageSize)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<BossGoodsOrderResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BossGoodsOrderResponse>> s, Call call, Response response) {
                        // Only the data field of the wrapped response reaches the view.
                        mUiView.updateUI(s.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's error handling runs first, then the view gets the
                        // exception message, which can be null.
                        super.onError(call, response, e);
                        mUiView.notDatas(e.getMessage());
                    }
                });
    }

    @Override
    public void getIMeiYouYou(int payStatus, int page, int pageSize) {
        OkHttpUtils.get("http://api.shop.example/order/getIMeiYouYou/" + getStore_id()+"/" + payStatus + "/" + page + "/" + pageSize)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<BossGoodsOrderResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BossGoodsOrderResponse>> s, Call call, Response response) {
                        mUiView.xiaodianupdateUI(s.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mUiView.notDatas(e.getMessage());
                    }
                });
    }

}
