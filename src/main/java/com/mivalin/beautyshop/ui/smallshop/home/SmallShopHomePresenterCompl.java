/*
 * Fetches the data a small-shop home screen needs and passes each result to the attached view
 * through mUiView. Each public method sends one asynchronous request through OkHttpUtils, and the
 * result arrives in a callback, so responses can return in any order. getShopInfo and
 * smallShopEnjoy both pick their URL from the stored "isStaffCreator" flag: 0 uses the staff id
 * with suffix 1, and any other value uses the store id with suffix 2. An error whose message is
 * "1000" goes to its own view method instead of only the base error handling.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.smallshop.GoodSuitResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsType;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopQueryConditionResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SmallShopHomePresenterCompl extends BasePresenter<SmallShopHomeContects.ISmallShopView> implements SmallShopHomeContects.ISmallShopPresenter {
    public SmallShopHomePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getShopInfo() {
        // Starts empty, but both branches overwrite it. For example, with isStaffCreator 0 and a
        // staff id of 15, the path ends in "/getShopInfo/15/1".
        String url = "";
        if (PreUtils.getInt("isStaffCreator",0)==0){
            url= "https://ai.mini.shop.example/smallshop/getShopInfo/" + getStaff_id() + "/" + 1;

        }else{
            url= "https://ai.mini.shop.example/smallshop/getShopInfo/" + getStore_id() + "/" + 2;
        }

        OkHttpUtils
                .get(url)
                .execute(new JsonDataCallback<BaseResponse<SmallShopInfoResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<SmallShopInfoResponse> baseResponse, Call call, Response response) {
                        // The view receives only the data field of the response wrapper, not the
                        // wrapper itself.
                        mUiView.ShopInfo(baseResponse.data);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        // Error message "1000" calls smallshopClose on the view. Any other error
                        // gets only the handling in super.onError, and the view is not told.
                        if (e.getMessage().equals("1000")) {
                            mUiView.smallshopClose();
                        }
                    }
                });
    }


    @Override
    public void selectGoodsCategory() {
        // A POST with no body. The returned category list goes straight to GoodsCategory.
        OkHttpUtils
                .post("https://ai.mini.shop.example/smallshop/selectGoodsCategory")
                .execute(new JsonDataCallback<BaseResponse<List<SmallShopGoodsType>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<SmallShopGoodsType>> listBaseResponse, Call call, Response response) {
                        mUiView.GoodsCategory(listBaseResponse.data);
                    }
                });
    }

    @Override
    public void getQueryCondition() {
        // A GET with no parameters. The condition list goes to QueryCondition, unchanged.
        OkHttpUtils
                .get("https://ai.mini.shop.example/smallshop/getQueryCondition")
                .execute(new JsonDataCallback<BaseResponse<List<SmallShopQueryConditionResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<SmallShopQueryConditionResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.QueryCondition(listBaseResponse.data);
                    }
                });
    }

    @Override
    public void queryShopGoodsByCondition(String brandCode, String catesCode, String importedCode, int maxMoney, int minMoney, int page, int sellCountSort, String skinsCode, String suitsCode) {
        // Builds the filter body. Null or empty string filters are left out, so the server sees
        // them as absent. page, pageSize and shopId are always sent.
        HashMap<String, Object> params = new HashMap<>();
        if(brandCode!=null&&!brandCode.equals(""))
        params.put("brandCode", brandCode);
        if(catesCode!=null&&!catesCode.equals(""))
        params.put("catesCode", catesCode);
        if(importedCode!=null&&!importedCode.equals(""))
        params.put("importedCode", importedCode);
        // Zero stands for "no bound", so a real limit of 0 cannot be sent for either maxMoney or
        // minMoney.
        if(maxMoney!=0)
        params.put("maxMoney", maxMoney);
        if(minMoney!=0)
        params.put("minMoney", minMoney);
        params.put("page", page);
        // The page size is fixed at 10, so callers that compute the next page from their row count
        // must use 10 too.
        params.put("pageSize", 10);
        params.put("shopId", getShop_id());
        // -1 means no sort is requested. Any other value, 0 included, is sent as is.
        if(sellCountSort!=-1)
        params.put("sellCountSort", sellCountSort);
        if(skinsCode!=null&&!skinsCode.equals(""))
        params.put("skinsCode", skinsCode);
        if(suitsCode!=null&&!suitsCode.equals(""))
        params.put("suitsCode", suitsCode);

        // The map becomes a JSONObject, and upJson sends it as the JSON request body.
        JSONObject jsonObject = new JSONObject(params);

        OkHttpUtils
                .post("https://ai.mini.shop.example/smallshop/queryShopGoodsByCondition")
                .upJson(jsonObject)
                .execute(new JsonDataCallback<BaseResponse<List<SmallShopGoodsResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<SmallShopGoodsResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.QueryConditionGoods(listBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, @Nullable Exception e) {
                        super.onError(call, e);
                        // "1000" here is reported as noDatas, so the view can show its empty state
                        // for this query.
                        if (e.getMessage().equals("1000")) {
                            mUiView.noDatas();
                        }
                    }
                });
    }

    @Override
    public void smallShopEnjoy() {
        // Uses the same staff/store choice as getShopInfo: 0 means staff id with suffix 1,
        // otherwise store id with suffix 2.
        String url = "";
        if (PreUtils.getInt("isStaffCreator",0)==0){
            url= "https://ai.mini.shop.example/smallshop/smallShopEnjoy/" + getStaff_id() + "/" + 1;


        }else{

            url= "https://ai.mini.shop.example/smallshop/smallShopEnjoy/" + getStore_id() + "/" + 2;
        }
        OkHttpUtils
                .get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = null;
                        // If parsing fails, the stack trace is printed and jsonObject stays null,
                        // so neither the view nor a toast hears about it.
                        try {
                            jsonObject = new JSONObject(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }if(jsonObject!=null){
                        // optString with a default of "" keeps missing fields from throwing. A
                        // missing code becomes "" and falls into the toast branch.
                        String code = jsonObject.optString("code", "");
                        String msg = jsonObject.optString("msg", "");
                            String data = jsonObject.optString("data", "");
                        // Only code "0" counts as success. Any other code shows the server's msg
                        // as a long toast.
                        if (code.equals("0")) {
                            mUiView.smallShopEnjoy(data);
                        } else {

                            ToastUtils.showLong(msg);
                        }
                        }
                    }
                });
    }

    @Override
    public void goodsSuit() {
        // A form-encoded POST to a different host, asking for page 1 with three items per page,
        // and not JSON like the query above.
        OkHttpUtils
                .post("http://app.shop.example/kkmai/public/appv110/Smallstore/index/")
                .params("perPage",3)
                .params("page",1)
                .execute(new JsonDataCallback<BaseResponse<List<GoodSuitResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodSuitResponse>> listbaseResponse, Call call, Response response) {
                        mUiView.goodsSuit(listbaseResponse.data);
                    }
                });
    }
}
