/*
 * Fetches a store's income summary, income and fund lists, transaction-count list, withdrawal info
 * and goods order detail from the remote API, and hands each decoded result to the attached
 * money-manager view. Each public method builds a URL or parameter set from its arguments plus the
 * store or staff id from BasePresenter. It fires the request asynchronously through OkHttpUtils
 * and, in its JsonDataCallback, forwards the response's data field to one view method. Where the
 * callback overrides onNotDatasError, an empty-data response goes to a separate view method. The
 * presenter keeps no fields of its own, so the methods can be called in any order.
 */
package com.mivalin.beautyshop.ui.moneymanager;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.manager.BeautifyBalanceRespose;
import com.mivalin.beautyshop.bean.response.manager.MoneyManagerResponse;
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.bean.response.order.BossGoodsOrderResponse;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.util.PreUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class MoneyManagerPresenterCompl extends BasePresenter<IMoneyManagerContacts.IMoneyMangerView>
        implements IMoneyManagerContacts.IMoneyManagerPresenter{

    public MoneyManagerPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStoreIncome(int dateType, String startDate, String endDate) {
        // The summary request sends the store id, date type and both dates as query parameters;
        // startDate and endDate are sent as given for every date type. getStore_id() is unboxed
        // here, so it must not be null.
        OkHttpUtils.get("http://api.salon.example/store/getStoreIncomeInfo")
                .params("storeId", getStore_id().intValue(), new boolean[0])
                .params("dateType", dateType, new boolean[0])
                .params("startDate", startDate, new boolean[0])
                .params("endDate", endDate, new boolean[0])
                .execute(new JsonDataCallback<BaseResponse<MoneyManagerResponse>>() {
            @Override
            public void onSuccess(BaseResponse<MoneyManagerResponse> resBean, Call call, Response response) {
                // Only the data payload reaches the view. This callback has no empty-data
                // override, so an empty response never reaches the view through it.
                mUiView.updateUI(resBean.data);
            }
        });
    }

    @Override
    public void getMoneyList(Integer dateType, Integer budgetType, int page, int pageSize,String startTime,String endTime) {
        // Parameters are collected in one HttpParams so the date range can be added conditionally
        // before the request is built.
        HttpParams params = new HttpParams();
        params.put("storeId", getStore_id().intValue(),new boolean[0]);
        // dateType and budgetType are unboxed here, so passing null throws NullPointerException
        // before any request is sent.
        params.put("dateType",dateType.intValue(),new boolean[0]);
        params.put("budgetType",budgetType.intValue(),new boolean[0]);
        params.put("page",page,new boolean[0]);
        // The page size sent is the constant 10, so each page of this list holds at most 10 rows.
        params.put("pageSize",10,new boolean[0]);
        // Only dateType 3 sends the custom range. For example, dateType 1 with dates given sends
        // just storeId, dateType, budgetType, page and pageSize.
        if (dateType == 3){
            params.put("startDate",startTime,new boolean[0]);
            params.put("endDate",endTime,new boolean[0]);
        }
        OkHttpUtils.get("http://api.salon.example/store/getStoreIncomeList")
                .params(params)
                .execute(new JsonDataCallback<BaseResponse<BeautifyBalanceRespose>>() {
            @Override
            public void onSuccess(BaseResponse<BeautifyBalanceRespose> beautifyBalanceRespose, Call call, Response response) {
                mUiView.updateMoneyList(beautifyBalanceRespose.data);
            }

            // An empty list response calls notResultData after the base handling, so the view can
            // show its empty state instead of a list.
            @Override
            public void onNotDatasError() {
                super.onNotDatasError();
                mUiView.notResultData();
            }
        });
    }

    @Override
    public void getCashWithdrawalInfo() {
        String url ;
        // The isStaffCreator preference, read with default 0, picks the path: 0 looks up by staff
        // id ending in /0, and any other value looks up by store id ending in /1. For example,
        // store 12 gives .../getCashWithdrawalInfo/12/1.
        if (PreUtils.getInt("isStaffCreator",0)==0){
            url = "http://api.salon.example/cashWithdrawal/getCashWithdrawalInfo/" + getStaff_id() +"/"+0;
        }else {
            url = "http://api.salon.example/cashWithdrawal/getCashWithdrawalInfo/" + getStore_id() +"/"+1;
        }
        OkHttpUtils.get(url).execute(new JsonDataCallback<BaseResponse<CashWithdrawalInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<CashWithdrawalInfoResponse> cashWithdrawalInfoResponseBaseResponse, Call call, Response response) {
                mUiView.CashWithdrawalInfo(cashWithdrawalInfoResponseBaseResponse.data);
            }

            @Override
            public void onNotDatasError() {
                super.onNotDatasError();
                mUiView.noCashWithdrawalInfo();
            }
        });
    }

    @Override
    public void getGoodsInfo(int detailId) {
        // detailId is appended straight to the path, so the goods order detail is keyed only by
        // that id, not by store.
        OkHttpUtils.get("http://api.salon.example/store/getGoodsInfo/" + detailId).execute(new JsonDataCallback<BaseResponse<BossGoodsOrderResponse>>() {
            @Override
            public void onSuccess(BaseResponse<BossGoodsOrderResponse> bossGoodsOrder, Call call, Response response) {
                mUiView.updateGoodsInfo(bossGoodsOrder.data);
            }
        });
    }

    @Override
    public void getFundManagemenList(int dateType, String endDate, int fundtype, int page, String startDate, int type) {

        String url = "";
        // dateType 4 is the only value that adds startDate and endDate, and they are concatenated
        // into the query unencoded, so they must be URL-safe. The page size is fixed at 10 in the
        // path; for example, page 2 gives .../getFundManagemenList/2/10?storeId=...
        if (dateType ==4 ){
            url = "http://api.salon.example/store/getFundManagemenList/" + page + "/" + 10
                    +"?storeId="+getStore_id()+"&fundtype="+fundtype+"&type="+type+"&dateType="+dateType+"&startDate="+startDate+"&endDate="+endDate;
        }else {
            url = "http://api.salon.example/store/getFundManagemenList/" + page + "/" + 10
                    +"?storeId="+getStore_id()+"&fundtype="+fundtype+"&type="+type+"&dateType="+dateType;
        }

        // All parameters ride in the query string of this POST; nothing is added as a form body
        // here.
        OkHttpUtils.post(url).execute(new JsonDataCallback<BaseResponse<NewMoneyManagerRespose>>() {
            @Override
            public void onSuccess(BaseResponse<NewMoneyManagerRespose> listBaseResponse, Call call, Response response) {
                mUiView.fundManagemenList(listBaseResponse.data);
            }

            @Override
            public void onNotDatasError() {
                super.onNotDatasError();
                mUiView.notResultData();
            }
        });

    }

    @Override
    public void getTransNumList(int dateType, String endDate,int page, String startDate, int type) {
        String url = "";

        // The URL has the same shape as in getFundManagemenList, minus fundtype, and again only
        // dateType 4 adds the date range.
        if (dateType ==4 ){
            url = "http://api.salon.example/store/getTransNumList/" + page + "/" + 10
                    +"?storeId="+getStore_id()+"&type="+type+"&dateType="+dateType+"&startDate="+startDate+"&endDate="+endDate;
        }else {
            url = "http://api.salon.example/store/getTransNumList/" + page + "/" + 10
                    +"?storeId="+getStore_id()+"&type="+type+"&dateType="+dateType;
        }

        OkHttpUtils.post(url).execute(new JsonDataCallback<BaseResponse<NewMoneyManagerRespose>>() {
            @Override
            public void onSuccess(BaseResponse<NewMoneyManagerRespose> listBaseResponse, Call call, Response response) {
                // Results reuse the fundManagemenList view callback, so transaction-count and fund
                // lists arrive through the same method and the view must track which request it
                // issued.
                mUiView.fundManagemenList(listBaseResponse.data);
            }

            @Override
            public void onNotDatasError() {
                super.onNotDatasError();
                mUiView.notResultData();
            }
        });
    }
}
