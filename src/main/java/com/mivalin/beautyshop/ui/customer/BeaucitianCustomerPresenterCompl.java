/*
 * Sends the HTTP requests for the customer screens through OkHttpUtils and passes the parsed
 * results or failure notices to the attached view, mUiView. getMyStores loads the stores for the
 * current staff id. getMyCustoms posts filter and paging parameters with a fixed page size of 10,
 * which the view's load-more arithmetic depends on. searchCustom posts a keyword search. Errors
 * are routed to noStore or noData.
 */
package com.mivalin.beautyshop.ui.customer;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.BaseTagRsponse;
import com.mivalin.beautyshop.bean.response.customer.BeautifulCustomResponse;
import com.mivalin.beautyshop.bean.response.customer.SearchCustomResponse;
import com.mivalin.beautyshop.callback.DialogCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BeaucitianCustomerPresenterCompl extends BasePresenter<ICustomerContacts.IBeaucitionView> implements ICustomerContacts.IBeaucitionPresenter {

    public BeaucitianCustomerPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getMyStores() {
        // The staff id is added to the request path, not sent as a parameter.
        OkHttpUtils.get("http://ai.app.beautyshop.example/staff/getMyServiceStores/" + getStaff_id())
                .execute(new JsonDataCallback<BaseResponse<List<BaseTagRsponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BaseTagRsponse>> beaucitianStoreInfoBaseResponse, Call call, Response response) {
                        mUiView.upDateStore(beaucitianStoreInfoBaseResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // noStore is called only when the error message equals the string "1000";
                        // any other error leaves the view unchanged.
                        if ("1000".equals(e.getMessage())) {
                            mUiView.noStore();
                        }
                    }
                });
    }

    @Override
    public void getMyCustoms(final int type, int page,int store_id,int tab,String keyword) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("staff_id",getStaff_id().intValue());
        httpParams.put("type",type);
        // Must match the divisor of 10 used by the activity's onLoadMore to work out the next
        // page.
        httpParams.put("perPage",10);
        httpParams.put("page",page);
        httpParams.put("store_id",store_id);
        // The sub-tab filter is sent only for types 2 and 4; other types ignore the tab value.
        if (type==2 || type==4){
            httpParams.put("tab",tab);
        }
        OkHttpUtils.post("http://app.beautyshop.example/app/public/appv110/Custom/myCtm/")
                .params(httpParams)
                .execute(new DialogCallback<BaseResponse<BeautifulCustomResponse>>(mActivity) {

            @Override
            public void onSuccess(BaseResponse<BeautifulCustomResponse> beautifulCustomResponse, Call call, Response response) {
                mUiView.upDateCustom(beautifulCustomResponse);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Any failure, whether network or parsing, calls noData, which clears the list
                // only on page 1.
                mUiView.noData();
            }
        });

    }


    @Override
    public void searchCustom(String keyword, int page) {
        OkHttpUtils.post("http://app.beautyshop.example/app/public/appv110/Custom/searchCtm/")
                .params("staff_id",getStaff_id().intValue())
                .params("keyword",keyword)
                .params("perPage", "10")
                .params("page", page)
                .execute(new JsonDataCallback<BaseResponse<List<SearchCustomResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<SearchCustomResponse>> searchCustomResponse, Call call, Response response) {
                mUiView.updataSearchCustom(searchCustomResponse.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Search failures go to the same noData callback that the customer list uses.
                mUiView.noData();
            }
        });
    }
}
