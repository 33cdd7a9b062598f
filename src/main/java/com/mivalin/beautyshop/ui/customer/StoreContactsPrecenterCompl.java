/*
 * Loads a store's contacts from the server one page at a time, either as the full list or filtered
 * by a keyword, and hands each page to the attached view. Both requests build the URL from the
 * store id supplied by getStore_id(), the page number and a fixed page size of 10. Each request is
 * tagged with the activity, and its body is parsed as a BaseResponse holding a list. On success
 * the list goes to updateUI. On error the base callback runs first, and the view is switched to
 * its empty state only when the error message is "1000".
 */
package com.mivalin.beautyshop.ui.customer;

import android.app.Activity;
import android.net.Uri;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.customer.StoreContactsReponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StoreContactsPrecenterCompl extends BasePresenter<StoreContactsContacts.IStoreContactsView> implements StoreContactsContacts.IStoreContactsPresenter {


    public StoreContactsPrecenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStoreContacts(int page) {
        // The page size is the literal 10 at the end of the path, so page 3 requests .../3/10.
        // Tagging with mActivity groups the request under that activity for okhttputils'
        // cancel-by-tag.
        OkHttpUtils.get("http://api.example/store/getStoreContacts/"+getStore_id()+"/"+page+"/"+10)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<StoreContactsReponse>>>(){
            @Override
            public void onSuccess(BaseResponse<List<StoreContactsReponse>> listBaseResponse, Call call, Response response) {
                mUiView.updateUI(listBaseResponse.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Any other error message leaves the view untouched beyond what the base callback
                // already did.
                if ("1000".equals(e.getMessage()) )
                {
                    mUiView.noDatas();
                }
            }
        });
    }

    @Override
    public void getStoreContactsBySearch(String keywords, int page) {
        // Uri.encode percent-escapes the keyword, so spaces or slashes in it stay inside one path
        // segment instead of splitting the URL; the page and page size then follow exactly as in
        // getStoreContacts.
        OkHttpUtils.get("http://api.example/store/getStoreContactsBySearch/"+getStore_id()+"/"+Uri.encode(keywords)+"/"+page+"/"+10)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<StoreContactsReponse>>>(){
            @Override
            public void onSuccess(BaseResponse<List<StoreContactsReponse>> listBaseResponse, Call call, Response response) {
                mUiView.updateUI(listBaseResponse.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if ("1000".equals(e.getMessage()) )
                {
                    mUiView.noDatas();
                }
            }
        });
    }
}
