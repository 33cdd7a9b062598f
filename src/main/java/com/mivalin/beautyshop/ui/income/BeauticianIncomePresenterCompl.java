/*
 * Builds the HTTP requests behind the income, fund and withdrawal screens, sends them with
 * OkHttpUtils and passes each answer to the bound view. Every request is tied to the logged-in
 * staff through getStaff_id, or to the store through getStore_id when the stored isStaffCreator
 * flag is nonzero. The two list requests page ten items at a time and report an empty result
 * through notResultData; the account query reports it through noCashWithdrawalInfo. A successful
 * withdrawal posts an EventBus message and closes the calling activity.
 */
package com.mivalin.beautyshop.ui.income;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.income.BeaucitianIncomeResponse;
import com.mivalin.beautyshop.bean.response.manager.NewMoneyManagerRespose;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.global.ContactsUrl;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Requests of the beautician income screens and the withdrawal screen: the income lists (old and
 * new), the withdrawal account, and the withdrawal application.
 */
public class BeauticianIncomePresenterCompl extends BasePresenter<BeauticianIncomeContacts.IBeauticianIncomeView>
        implements BeauticianIncomeContacts.IBeauticianIncomePresenter {

    public BeauticianIncomePresenterCompl(Activity activity) {
        super(activity);
    }

    /**
     * 美容师收支明细（旧版）: dateType 3 is the custom range, which sends the two dates.
     */
    @Override
    public void getStaffIncome(int dateType, int budgetType, int page, String startDate, String endDate, int cashType) {
        HttpParams params = new HttpParams();
        // getStaff_id returns a boxed number, and intValue sends it as an int.
        params.put("staffId", getStaff_id().intValue(), new boolean[0]);
        params.put("dateType", dateType, new boolean[0]);
        params.put("budgetType", budgetType, new boolean[0]);
        params.put("cashType", cashType, new boolean[0]);
        params.put("page", page, new boolean[0]);
        // The page size is fixed at 10; page is whichever page the screen asks for.
        params.put("pageSize", 10, new boolean[0]);
        // Any other dateType leaves the two dates out, so the values passed for them are ignored.
        if (dateType == 3) {
            params.put("startDate", startDate, new boolean[0]);
            params.put("endDate", endDate, new boolean[0]);
        }
        OkHttpUtils.get(ContactsUrl.getStaffIncome).params(params)
                .execute(new JsonDataCallback<BaseResponse<BeaucitianIncomeResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<BeaucitianIncomeResponse> response, Call call, Response response2) {
                        // Only the data field of the response envelope reaches the view.
                        mUiView.upDateStaffIncome(response.data);
                    }

                    @Override
                    public void onNotDatasError() {
                        super.onNotDatasError();
                        // The base handling runs first, then the view is told the list is empty.
                        mUiView.notResultData();
                    }
                });
    }

    /**
     * 美容师营收: the same filters as the boss's fund list; dateType 4 is the custom range.
     */
    @Override
    public void getStaffIncomeNew(int dateType, String endDate, int fundtype, int page, String startDate, int type) {
        HttpParams params = new HttpParams();
        params.put("staffId", getStaff_id().intValue(), new boolean[0]);
        params.put("dateType", dateType, new boolean[0]);
        params.put("fundtype", fundtype, new boolean[0]);
        params.put("type", type, new boolean[0]);
        params.put("page", page, new boolean[0]);
        params.put("pageSize", 10, new boolean[0]);
        // The custom range is 4 here, not 3 as in getStaffIncome.
        if (dateType == 4) {
            params.put("startDate", startDate, new boolean[0]);
            params.put("endDate", endDate, new boolean[0]);
        }
        OkHttpUtils.get(ContactsUrl.getStaffIncome_new).params(params)
                .execute(new JsonDataCallback<BaseResponse<NewMoneyManagerRespose>>() {
                    @Override
                    public void onSuccess(BaseResponse<NewMoneyManagerRespose> response, Call call, Response response2) {
                        mUiView.StaffIncomeNew(response.data);
                    }

                    @Override
                    public void onNotDatasError() {
                        super.onNotDatasError();
                        mUiView.notResultData();
                    }
                });
    }

    /**
     * 提现设置信息: the staff's account ({staffId}/0) or the store's ({storeId}/1).
     */
    @Override
    public void getCashWithdrawalInfo() {
        String url;
        // A missing isStaffCreator reads as 0, so an account without the flag is treated as staff.
        // Example: staffId 15 gives the path suffix 15/0, and a store owner with storeId 7 gives
        // 7/1.
        if (PreUtils.getInt("isStaffCreator", 0) == 0) {
            url = ContactsUrl.get_CashWithdrawalInfo + getStaff_id() + "/" + 0;
        } else {
            url = ContactsUrl.get_CashWithdrawalInfo + getStore_id() + "/" + 1;
        }
        OkHttpUtils.get(url).execute(new JsonDataCallback<BaseResponse<CashWithdrawalInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<CashWithdrawalInfoResponse> response, Call call, Response response2) {
                mUiView.CashWithdrawalInfo(response.data);
            }

            @Override
            public void onNotDatasError() {
                super.onNotDatasError();
                // An empty answer is reported through its own callback, separate from the account
                // data.
                mUiView.noCashWithdrawalInfo();
            }
        });
    }

    /**
     * 申请提现: money in cents with the withdrawal PIN, for the staff (id staffId, type 0) or the
     * store (id storeId, type 1). On success the income screens reload (MSG.CASHWITHDRAWAL_RESULT)
     * and the screen closes.
     */
    @Override
    public void applyCashWithdrawal(int money, String payCode) {
        HashMap<String, Object> map = new HashMap<>();
        // Uses the same role test as getCashWithdrawalInfo, so the account that was queried is the
        // one withdrawn from.
        if (PreUtils.getInt("isStaffCreator", 0) == 0) {
            map.put("id", getStaff_id());
            map.put("type", 0);
        } else {
            map.put("id", getStore_id());
            map.put("type", 1);
        }
        // money is passed on unchanged; the calling screen converts yuan to cents and checks the
        // amount against what is available.
        map.put("money", money);
        map.put("payCode", payCode);
        // The map becomes the JSON body, with the keys id, type, money and payCode.
        OkHttpUtils.post(ContactsUrl.cashWithdrawal_aplly)
                .upJson(new JSONObject(map))
                .execute(new JsonDataCallback<BaseResponse<Void>>() {
                    // Only success is handled here; failures go through JsonDataCallback's base
                    // handling.
                    @Override
                    public void onSuccess(BaseResponse<Void> response, Call call, Response response2) {
                        ToastUtils.showLong("提现申请成功");
                        // Posted before the screen closes.
                        EventBus.getDefault().post(MSG.CASHWITHDRAWAL_RESULT);
                        mActivity.finish();
                    }
                });
    }
}
