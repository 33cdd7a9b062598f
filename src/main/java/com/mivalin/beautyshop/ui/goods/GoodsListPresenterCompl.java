/*
 * Fetches one page of goods by posting page and a fixed perPage of 10 to the goods-list endpoint,
 * then hands the response's data list to the view's updateUI. Only the success callback is
 * overridden here, so a failed request never reaches updateUI. The page size of 10 is what
 * GoodsListActivity.onLoadMore assumes when it decides whether another page exists.
 */
package com.mivalin.beautyshop.ui.goods;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.goods.GoodsInfoResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsListPresenterCompl extends BasePresenter<IGoodsListContacts.IGoodsListView> implements IGoodsListContacts.IGoodsListPresenter{

    public GoodsListPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getGoodsList(int page) {
        OkHttpUtils.post("http://app.shop.example/public/appv110/Goods/goodsList/")
                .params("perPage", 10)
                .params("page", page)
                .execute(new JsonDataCallback<BaseResponse<List<GoodsInfoResponse>>>(){
            @Override
            public void onSuccess(BaseResponse<List<GoodsInfoResponse>> listBaseResponse, Call call, Response response) {
                mUiView.updateUI(listBaseResponse.data);
            }
        });
    }


}
