/*
 * Sends the three small-shop requests used by the order screens: shop info, a paged order list,
 * and a paged store order list. Each method builds its request from inherited ID getters and sends
 * it asynchronously through OkHttpUtils. Its onSuccess passes only baseResponse.data to the
 * matching view callback, so results reach the view later instead of as return values. The
 * presenter keeps no state between calls, so page numbers come from the caller.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.smallshop.ShopIncomeResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopOrderResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.util.PreUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SmallShopOrderPresenterCompl extends BasePresenter<SmallShopOrderContects.ISmallShopOrderView> implements SmallShopOrderContects.ISmallShopOrderPresenter {

    public SmallShopOrderPresenterCompl(Activity mActivity){
        super(mActivity);
    }

    @Override
    public void getShopInfo() {
        String url;
        // The stored "isStaffCreator" preference decides which ID fills the path, and it reads 0
        // when the key is absent. A value of 0 uses the staff ID with a trailing 1, and any other
        // value uses the store ID with a trailing 2.
        if(PreUtils.getInt("isStaffCreator",0) == 0){
            url = "https://ai.shop.example/smallshop/getShopInfo/" + getStaff_id()+"/1";
        }else {
            url = "https://ai.shop.example/smallshop/getShopInfo/" + getStore_id()+"/2";
        }

        // The only override is onSuccess, so the view hears only about successful responses.
        OkHttpUtils.get(url).execute(new JsonDataCallback<BaseResponse<SmallShopInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<SmallShopInfoResponse> baseResponse, Call call, Response response) {
                mUiView.shopInfo(baseResponse.data);
            }
        });
    }

    @Override
    public void orderList(int order_status, int page) {
        // The shop ID, status, page and a fixed page size of 10 all travel in the path, even
        // though the request is sent as a POST.
        String url = "https://ai.shop.example//smallshop/orderList/" + getShop_id()+ "/"+order_status+"/"+page+ "/"+10;
        OkHttpUtils.post(url).execute(new JsonDataCallback<BaseResponse<ShopIncomeResponse>>() {
            @Override
            public void onSuccess(BaseResponse<ShopIncomeResponse> baseResponse, Call call, Response response) {
                mUiView.orderList(baseResponse.data);
            }
        });
    }


    @Override
    public void smallStoreOrderList(int type, int status, int page) {
        // Unlike the other two requests, this one sends its filters as form parameters.
        PostRequest request = OkHttpUtils.post("https://app.shop.example/shopai/public/aiv110//Smallstore/smallStoreOrderList/");
        // intValue() is called on getShop_id(), so a null shop ID would throw here. perPage is 10,
        // which matches the full-page check in the fragment's onLoadMore.
        request.params("ctm_id",getShop_id().intValue(),new boolean[0])
                .params("type",type,new boolean[0])
                .params("status",status,new boolean[0])
                .params("perPage",10,new boolean[0])
                .params("page",page,new boolean[0]);

        // The list handed to smallStoreGoodsOrder may be null or empty, and the fragment handles
        // both cases.
        request.execute(new JsonDataCallback<BaseResponse<List<SmallShopOrderResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<SmallShopOrderResponse>> response, Call call, okhttp3.Response response2) {
                mUiView.smallStoreGoodsOrder(response.data);
            }
        });
    }
}
