/*
 * Asks the server for the store's mini-program code of a page path, for the store posters. Each
 * request is a GET that sends the path and this store's id from getStore_id, and each passes its
 * result to mUiView. The first request reads the raw JSON text itself and checks the code. The
 * second lets JsonDataCallback parse the reply into a BaseResponse.
 */
package com.mivalin.beautyshop.ui.storecode;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.home.BStoreCodeResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.global.ContactsUrl;
import com.mivalin.beautyshop.util.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks for the store's mini-program code of a page path (url) for the store posters: the plain
 * base64 code goes to WeChatCodeForUrl, the new form (store data with miniImg) to storeCode.
 */
public class StoreCodePresenterCompl extends BasePresenter<StoreCodeContacts.IStoreCodeContactsView> implements StoreCodeContacts.IStoreCodeContactsPresenter {

    public StoreCodePresenterCompl(Activity activity) {
        super(activity);
    }

    @Override
    public void getWeChatCodeForUrl(String url) {
        OkHttpUtils.get(ContactsUrl.getWeChatCodeForUrl)
                .params("url", url)
                .params("storeId", getStore_id().intValue())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject;
                        // A reply that is not JSON is dropped without notice: the view is not
                        // called and no toast is shown.
                        try {
                            jsonObject = new JSONObject(s);
                        } catch (JSONException e) {
                            return;
                        }
                        // data is the base64 code image
                        if ("0".equals(jsonObject.optString("code", ""))) {
                            // Only a code of "0" counts as success, and a missing code reads as ""
                            // and takes the toast branch. A missing data field reaches the view as
                            // null.
                            mUiView.WeChatCodeForUrl(jsonObject.optString("data", null));
                        } else {
                            ToastUtils.showLong(jsonObject.optString("msg", ""));
                        }
                    }
                });
    }

    @Override
    public void getWeChatCodeForUrlNew(String url) {
        OkHttpUtils.get(ContactsUrl.getWeChatCodeForUrlNew)
                .params("url", url)
                .params("storeId", getStore_id().intValue())
                .execute(new JsonDataCallback<BaseResponse<BStoreCodeResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<BStoreCodeResponse> response, Call call, Response response2) {
                        // Only replies that JsonDataCallback passes to onSuccess get here, and the
                        // view receives the parsed data object as it is.
                        mUiView.storeCode(response.data);
                    }
                });
    }
}
