/*
 * Sends the three small-shop goods requests with OkHttpUtils and passes the data field of each
 * parsed response to the attached view. Every request URL carries the shop id from getShop_id(). A
 * successful response is passed on unchanged, even when its data is null. On error the base
 * callback runs first, and only an exception whose message is exactly "1000" leads to the view's
 * noDatas. All three requests share that single noDatas callback, so the view cannot tell which
 * request failed.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.smallshop.GoodsSearchResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsTypeResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsTypePresenterCompl extends BasePresenter<SmallShopGoodsContects.ISmallShopGoodsView> implements SmallShopGoodsContects.ISmallShopGoodsPresenter {
    public GoodsTypePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void selectGoodsByCategoryId(int categoryId, int page) {
        // The path segments are the category id, a fixed 0, the page and a page size of 10; the
        // size matches the % 10 check in GoodsTypeActivity.onLoadMore. For example, category 7 at
        // page 2 requests .../7/0/2/10?shopId=….
        OkHttpUtils.post("https://api.store.example/smallshop/selectGoodsByCategoryId/" + categoryId + "/0/" + page + "/10?shopId=" + getShop_id())
                .execute(new JsonDataCallback<BaseResponse<SmallShopGoodsTypeResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<SmallShopGoodsTypeResponse> listBaseResponse, Call call, Response response) {
                        // data may be null here; GoodsTypeActivity checks it before use.
                        mUiView.GoodsByCategoryId(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        // Any other error goes only to the base callback, and the view gets no
                        // call at all.
                        if(e != null && "1000".equals(e.getMessage())){
                            mUiView.noDatas();
                        }
                    }
                });
    }

    @Override
    public void searchLabelDetail() {
        // This request takes no parameters, not even the shop id.
        OkHttpUtils.get("https://api.store.example/smallshop/searchLabelDetail/")
                .execute(new JsonDataCallback<BaseResponse<GoodsSearchResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<GoodsSearchResponse> list, Call call, Response response) {
                        mUiView.searchLabelDetail(list.data);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        if(e != null && "1000".equals(e.getMessage())){
                            mUiView.noDatas();
                        }
                    }
                });
    }

    @Override
    public void searchShopGoods(String content) {
        // A null content is left as it is, so the concatenation below puts the text "null" into
        // the query.
        String query = content;
        if (content != null) {
            try {
                // Encoding keeps spaces, '&' and non-ASCII text from breaking the query; for
                // example "a b&c" becomes "a+b%26c".
                query = URLEncoder.encode(content, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                // Java always supports UTF-8, so this catch exists only to satisfy the checked
                // exception.
                query = content;
            }
        }
        OkHttpUtils.post("https://api.store.example/smallshop/searchShopGoods?content="+query+"&shopId="+getShop_id())
                .execute(new JsonDataCallback<BaseResponse<List<SmallShopGoodsResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<SmallShopGoodsResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.searchShopGoods(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        if(e != null && "1000".equals(e.getMessage())){
                            mUiView.noDatas();
                        }
                    }
                });
    }
}
