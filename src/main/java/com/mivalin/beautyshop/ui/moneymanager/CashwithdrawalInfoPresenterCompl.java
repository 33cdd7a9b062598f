/*
 * Builds GET request URLs for the withdrawal screens and passes parsed responses to the attached
 * view through mUiView. The stored isStaffCreator preference decides which identity goes into the
 * path: when it is 1 the store id is used with path segment 1, otherwise the staff id is used with
 * segment 2. Requests go through OkHttpUtils with a JsonDataCallback, so the view is updated later
 * from that callback.
 */
package com.mivalin.beautyshop.ui.moneymanager;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.manager.WithdrawalRecordResponse;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.util.PreUtils;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class CashwithdrawalInfoPresenterCompl extends BasePresenter<IMoneyManagerContacts.ICashwithdrawalInfoView> implements IMoneyManagerContacts.ICashwithdrawalInfoPresenter {

    public CashwithdrawalInfoPresenterCompl(Activity mActivity){
        super(mActivity);
    }

    /**
     * 提现明细列表
     * @param page
     * @param dateType
     * @param endTime
     * @param startTime
     */
    @Override
    public void getWithdrawalRecord(int page, int dateType, String endTime, String startTime) {
        // The page size is fixed at 10 in the path. Only dateType 4 appends date bounds, with
        // endTime sent as endDate and startTime as startDate. For a store creator with page 2 and
        // dateType 4, the path ends in
        // "/1/2/10?dateType=4&endDate=<endTime>&startDate=<startTime>"; any other dateType sends
        // only the dateType query.
        String url;
        if ( PreUtils.getInt("isStaffCreator", 0 ) == 1){
            if ( dateType == 4 ){
                url = "http://app.shop.example/store/getWithdrawalRecord/" + getStore_id() + "/1/" + page + "/10?dateType=" + dateType + "&endDate=" + endTime + "&startDate=" + startTime;
            }else {
                url = "http://app.shop.example/store/getWithdrawalRecord/" + getStore_id() + "/1/" + page + "/10?dateType=" + dateType;
            }
        }else{
            if ( dateType == 4 ){
                url = "http://app.shop.example/store/getWithdrawalRecord/" + getStaff_id() + "/2/" + page + "/10?dateType=" + dateType + "&endDate=" + endTime + "&startDate=" + startTime;
            }else {
                url = "http://app.shop.example/store/getWithdrawalRecord/" + getStaff_id() + "/2/" + page + "/10?dateType=" + dateType;
            }
        }
        OkHttpUtils.get(url)
                .execute(new JsonDataCallback<BaseResponse<WithdrawalRecordResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<WithdrawalRecordResponse> recordResponseBaseResponse, Call call, Response response) {
                        mUiView.upDate(recordResponseBaseResponse.data);
                    }

                    @Override
                    public void onNotDatasError() {
                        super.onNotDatasError();
                        mUiView.noData();
                    }
                });
    }

    /**
     * 获取提现模型
     * @param id
     */
    @Override
    public void getCashWithdrawalInfo(int id) {
        String url;
        if ( PreUtils.getInt( "isStaffCreator" , 0 ) == 1 ){
            url = "http://app.shop.example/store/getCashWithdrawalInfo/" + id + "/1/";
        }else{
            url = "http://app.shop.example/store/getCashWithdrawalInfo/" + id + "/2/";
        }

        // Only success is handled here, and data is passed on as received;
        // CashwithdrawalInfoActivity checks it for null before use.
        OkHttpUtils.get(url).execute(new JsonDataCallback<BaseResponse<CashWithdrawalInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<CashWithdrawalInfoResponse> cashWithdrawalInfoResponseBaseResponse, Call call, Response response) {
                mUiView.upDate(cashWithdrawalInfoResponseBaseResponse.data);
            }
        });
    }

}
