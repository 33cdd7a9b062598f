/*
 * Sends the two partner requests for the current shop and passes each parsed result to the view
 * held by BasePresenter. myPartner fetches one page of the partner list and myPartnerInfo one page
 * of a single partner's orders. Both post the shop id as ctm_id, a page size of 10 and the 1-based
 * page number, and on success call partnerList or partnerInfo.
 */
package com.mivalin.beautyshop.ui.smallshop.order;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.smallshop.MyPartnerInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.MyPartnerResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MyPartnerPresenterCompl extends BasePresenter <MyPartnerContects.IMyPartnerView> implements MyPartnerContects.IMyPartnerPresenter{

    public MyPartnerPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void myPartner(int page) {
        // The page size goes out as the string "10", and the views' load-more checks assume pages
        // of 10 items, so changing one means changing both.
        OkHttpUtils.post("https://api.shop.example/shopapi/public/aiv110/Smallstore/newMyCully/")
                .params("ctm_id", getShop_id().intValue())
                .params("perPage", "10")
                .params("page", page)
                .execute(new JsonDataCallback<BaseResponse<MyPartnerResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyPartnerResponse> baseResponse, Call call, Response response) {
                        // Only onSuccess is overridden here, and baseResponse.data is handed to
                        // the view unchecked, so the view has to cope with a null result.
                        mUiView.partnerList(baseResponse.data);
                    }
                });
    }

    @Override
    public void myPartnerInfo(String id, int page) {
        OkHttpUtils.post("https://api.shop.example/shopapi/public/aiv110/Smallstore/newMyCullyInfo/")
                .params("ctm_id", getShop_id().intValue())
                .params("id", id)
                .params("perPage", "10")
                .params("page", page)
                .execute(new JsonDataCallback<BaseResponse<MyPartnerInfoResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyPartnerInfoResponse> baseResponse, Call call, Response response) {
                        mUiView.partnerInfo(baseResponse.data);
                    }
                });
    }
}
