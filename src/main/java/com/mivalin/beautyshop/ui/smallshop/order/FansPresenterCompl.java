/*
 * Loads one page of the shop's fans and forwards it to the view. The URL carries the shop id, the
 * page number and a page size of 10. On success the data list goes to shopFans, and an error whose
 * message is "1000" calls noDatas.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.smallshop.FansResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FansPresenterCompl extends BasePresenter<FansContects.IFansView> implements FansContects.IFansPresenter {
    public FansPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getMiniShopFans(int pageNo) {
        // The page size of 10 in the path must match the 10 that MyFansActivity uses to work out
        // the next page and to check row counts.
        OkHttpUtils
                .get("https://ai.mini.shop.example//miniShop/getMiniShopFans/"+getShop_id()+"/"+pageNo+"/"+10)
                .execute(new JsonDataCallback<BaseResponse<List<FansResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FansResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.shopFans(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        // Other errors reach only the base handler. The view is not called, so its
                        // list and visibility stay as they were.
                        if (e.getMessage().equals("1000")) {
                            mUiView.noDatas();
                        }
                    }
                });
    }
}
