/*
 * Presenter for the share screens. Each method fires one asynchronous HTTP request through
 * OkHttpUtils and passes the response's data field to a matching update method on mUiView from
 * BasePresenter. Callers get nothing back directly; results arrive only through the
 * JsonDataCallback. Store and staff ids come from BasePresenter, and the stored "isStaffCreator"
 * flag decides whether some requests are scoped by store or by staff. Paged lists ask for 10 items
 * per page. On failure, most callbacks first run the base onError and then call noData, but only
 * when the exception message is exactly "1000".
 */
package com.mivalin.beautyshop.ui.share;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.goods.GoodsInfoResponse;
import com.mivalin.beautyshop.bean.response.goods.YiMeiItemInfoResponse;
import com.mivalin.beautyshop.bean.response.info.BeautityResponse;
import com.mivalin.beautyshop.bean.response.store.CouponResponse;
import com.mivalin.beautyshop.bean.response.store.OverGroupResponse;
import com.mivalin.beautyshop.bean.response.store.SecondsKillResponse;
import com.mivalin.beautyshop.bean.response.store.ShareResponse;
import com.mivalin.beautyshop.bean.response.store.StoreGoodsInfo;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.util.PreUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StoreSharePresenterCompl extends BasePresenter<IStoreShareContacts.IStoreShareView> implements IStoreShareContacts.IStoreSharePresenter {
    /**
     * The activity is handed to BasePresenter; every callback uses mUiView, so a view must be
     * attached before responses come back.
     */
    public StoreSharePresenterCompl(Activity mActivity) {
        super(mActivity);
    }


    @Override
    public void getShareContent() {
        // The store id is the last path segment; only onSuccess is overridden, so failures get the
        // base callback's handling alone.
        OkHttpUtils.get("http://ai.app.shop.example/store/getSharePosterInfo/" + getStore_id())
                .execute(new JsonDataCallback<BaseResponse<ShareResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShareResponse> shareResponse, Call call, Response response) {
                        // The static type ShareResponse picks the matching updateUI overload on
                        // the view.
                        mUiView.updateUI(shareResponse.data);
                    }
                });
    }

    /**
     * 获取门店推广商品
     */
    @Override
    public void getStoreShareList(int page) {
        String url;
        // A value of 1 (store owner) lists every item for the store; otherwise the staff id is
        // added as a query parameter, e.g. page 2 for staff 7 ends in "/2/10?staffId=7".
        if(PreUtils.getInt("isStaffCreator",0)==1){
            //店长
            url = "https://ai.mini.shop.example/store/selectItemListForStoreId/" + getStore_id() + "/" + page + "/10";
        }else{
            url = "https://ai.mini.shop.example/store/selectItemListForStoreId/" + getStore_id() + "/" + page + "/10"+"?staffId="+getStaff_id();
        }
        // POST with no body parameters; all inputs are in the URL.
        OkHttpUtils.post(url)
                .execute(new JsonDataCallback<BaseResponse<List<StoreGoodsInfo>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<StoreGoodsInfo>> storeGoodsReponse, Call call, Response response) {
                        mUiView.updateUI(storeGoodsReponse.data);
                    }
                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        // e may be null, hence the check; any other message leaves the view
                        // untouched apart from the base handling.
                        if(e!=null&&"1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });


    }

    /**
     * 获取门店新人专享商品
     */
    @Override
    public void newPersonalEnjoy(int page) {
        // Not scoped to store or staff: only the page and page size are in the path.
        OkHttpUtils.get("https://ai.mini.shop.example/store/getNewPeopleItemList/" + page + "/10")
                .execute(new JsonDataCallback<BaseResponse<List<StoreGoodsInfo>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<StoreGoodsInfo>> storeGoodsReponse, Call call, Response response) {
                        mUiView.updateUI(storeGoodsReponse.data);
                    }
                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        if(e!=null&&"1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }

    /**
     * 获取门店今日上线商品
     */
    @Override
    public void todayUpGoods() {
        // Not paged; the store id is passed as a query parameter.
        OkHttpUtils.get("https://ai.mini.shop.example/store/todayNewItemEditionTwo?storeId=" + getStore_id())
                .execute(new JsonDataCallback<BaseResponse<List<StoreGoodsInfo>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<StoreGoodsInfo>> storeGoodsReponse, Call call, Response response) {
                        mUiView.updateUI(storeGoodsReponse.data);
                    }
                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        if(e!=null&&"1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }

    @Override
    public void getBeautityInfo(int page) {
        // Paged like the other lists at 10 per page; results go to updateBeautianUI instead of
        // updateUI.
        OkHttpUtils.post("https://ai.mini.shop.example/beautician/selectStaffListByStoreId/0/" + getStore_id() + "/" + page + "/10")
                .execute(new JsonDataCallback<BaseResponse<List<BeautityResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BeautityResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.updateBeautianUI(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        if(e!=null&&"1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }

    @Override
    public void getOverGroup(int page) {
        HttpParams params=new HttpParams();
        // Only the owner sends store_id, as an int unboxed from the stored id; for everyone else
        // the request carries just perPage and page.
        if(PreUtils.getInt("isStaffCreator",0)==1){//老板
            params.put("store_id",getStore_id().intValue());
        }
        params.put("perPage",10);
        params.put("page",page);
        OkHttpUtils.post("http://app.shop.example/kkmai/public/aiv110/Overgroup/overGroupList/")
                .params(params)
                .execute(new JsonDataCallback<BaseResponse<List<OverGroupResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<OverGroupResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.updataOverGroupUI(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        if(e!=null&&"1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }

    @Override
    public void getSecondKill(int page) {
        // Paging goes in form parameters here, not in the URL path.
        OkHttpUtils.post("http://app.shop.example/kkmai/public/aiv110/Miaosha/miaoshaList/")
                .params("perPage",10)
                .params("page",page)
                .execute(new JsonDataCallback<BaseResponse<List<SecondsKillResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<SecondsKillResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.updateSecondKillUI(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        if(e!=null&&"1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }

    @Override
    public void getCoupons() {
        // Neither paged nor scoped by store or staff.
        OkHttpUtils.get("https://ai.mini.shop.example/activity/selectCouponList/0")
                .execute(new JsonDataCallback<BaseResponse<List<CouponResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CouponResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.updateCouponUI(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        if(e!=null&&"1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }

    @Override
    public void getGoodsList(int page) {
        // Uses the same paging parameters as getSecondKill; results go to updateGoodsUI.
        OkHttpUtils.post("http://app.shop.example/kkmai/public/appv110/Goods/goodsList/")
                .params("perPage",10)
                .params("page",page)
                .execute(new JsonDataCallback<BaseResponse<List<GoodsInfoResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodsInfoResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.updateGoodsUI(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        if(e!=null&&"1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }

    @Override
        public void getYimeiItemList() {
        // Sends no parameters; the whole list arrives in one response and goes to updateYimeiItem.
        OkHttpUtils.post("http://app.shop.example/kkmai/public/aiv110/Item/yimeiItemList/")
                .execute(new JsonDataCallback<BaseResponse<List<YiMeiItemInfoResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<YiMeiItemInfoResponse>> yimeiiteminforesponse, Call call, Response response) {
                        mUiView.updateYimeiItem(yimeiiteminforesponse.data);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        if(e!=null&&"1000".equals(e.getMessage())){
                            mUiView.noData();
                        }
                    }
                });
    }


}
