/*
 * Loads a store's not-yet-withdrawable income list and its withdrawal info for the view that shows
 * them. Each decoded payload goes to one view method and each empty response to another. The two
 * requests are independent and asynchronous, share no state and can be made in any order.
 */
package com.mivalin.beautyshop.ui.moneymanager;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.util.PreUtils;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class StoreUnCashIncomePresenterCompl extends BasePresenter<IMoneyManagerContacts.IUncanApplyPriceView>
        implements IMoneyManagerContacts.IUncanApplyPricePresenter {

    public StoreUnCashIncomePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getStoreUnCashIncomeList(int budgetType, int page) {
        // Store id, budget type, page and a fixed page size of 10 are all path segments. For
        // example, store 12, budgetType 1 and page 2 give .../getStoreUnCashIncomeList/12/1/2/10.
        OkHttpUtils.get("http://api.salon.example/store/getStoreUnCashIncomeList/" + getStore_id() + "/"+ budgetType + "/" +page + "/" + 10).execute(new JsonDataCallback<BaseResponse<NewMoneyManagerRespose>>() {
            @Override
            public void onSuccess(BaseResponse<NewMoneyManagerRespose> listBaseResponse, Call call, Response response) {
                mUiView.upStoreUnCashIncomeList(listBaseResponse.data);
            }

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
        // This is the same selection as in the money-manager presenter: the isStaffCreator
        // preference, default 0, picks a staff-id lookup ending in 0 or a store-id lookup ending
        // in 1.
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

            // An empty withdrawal-info response calls noCashWithdrawalInfo rather than
            // notResultData, so the view can tell it apart from an empty income list.
            @Override
            public void onNotDatasError() {
                super.onNotDatasError();
                mUiView.noCashWithdrawalInfo();
            }
        });
    }
}
