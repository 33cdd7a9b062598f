/*
 * Sends the HTTP requests for both goods-suit screens and passes each result to the attached view.
 * The two list calls post perPage 10, the page size that the activities' load-more check relies
 * on, and hand the response's data list straight to IGoodsSuitView.goodsSuit, even when it is
 * null. goodsEnjoy instead makes a GET whose path depends on the stored isStaffCreator flag,
 * parses the JSON body itself, and either passes the data string to the view or shows the message
 * as a toast.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.smallshop.GoodSuitResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSuitPresenterCompl extends BasePresenter<GoodsSuitContects.IGoodsSuitView> implements GoodsSuitContects.IGoodsSuitPresenter {
    public GoodsSuitPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void goodsSuit(int page) {
        // Unfiltered project list: only the paging parameters are sent.
        OkHttpUtils.post("http://app.shop.example/shopai/public/appv110/Smallstore/index/")
                .params("perPage", 10)
                .params("page", page)
                .execute(new JsonDataCallback<BaseResponse<List<GoodSuitResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodSuitResponse>> listBaseResponse, Call call, Response response) {
                        // JsonDataCallback does the parsing; data is forwarded as it is, and both
                        // views treat null or empty as nothing to add.
                        mUiView.goodsSuit(listBaseResponse.data);
                    }
                });
    }


    @Override
    public void getGoodsSuit(String id,int page) {
        // Same paged query narrowed to one item, with the shop id taken from BasePresenter.
        OkHttpUtils.post("http://app.shop.example/shopai/public/appv110/Smallstore/imGoods/")
                .params("item_id", id)
                .params("shopId", getShop_id())
                .params("perPage", 10)
                .params("page", page)
                .execute(new JsonDataCallback<BaseResponse<List<GoodSuitResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodSuitResponse>> listBaseResponse, Call call, Response response) {
                        mUiView.goodsSuit(listBaseResponse.data);
                    }
                });
    }

    @Override
    public void goodsEnjoy(String goodsId) {
        String url;
        // A flag of 0 builds the path from the staff id with segment 1; any other value uses the
        // store id with segment 2. For example, store 7 and goods 42 end the path with 7/2/42.
        if(PreUtils.getInt("isStaffCreator",0)==0){
            url="https://ai.mini.shop.example/smallshop/goodsEnjoy/"+getStaff_id()+"/1/"+goodsId;
        }else {
            url="https://ai.mini.shop.example/smallshop/goodsEnjoy/"+getStore_id()+"/2/"+goodsId;
        }
        OkHttpUtils
                .get(url)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 JSONObject jsonObject = null;
                                 try {
                                     jsonObject = new JSONObject(s);
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                                 // response was not valid JSON
                                 if (jsonObject == null) {
                                     return;
                                 }
                                 // optString falls back to "" for missing keys, so absent fields
                                 // never throw here; a missing code takes the toast branch with an
                                 // empty message.
                                 String code = jsonObject.optString("code", "");
                                 String msg = jsonObject.optString("msg", "");
                                 String data = jsonObject.optString("data", "");
                                 // optString turns a numeric 0 into "0" as well, so success is
                                 // matched whether the server sends the code as a number or a
                                 // string.
                                 if (code.equals("0")) {
                                     mUiView.goodsEnjoy(data);
                                 } else {
                                     ToastUtils.showLong(msg);
                                 }
                             }
                         }

                );
    }


}
