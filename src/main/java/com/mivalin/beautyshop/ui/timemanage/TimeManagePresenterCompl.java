/*
 * Sends the time-management requests through OkHttpUtils and reports the results to the view held
 * by BasePresenter. Write calls build a HashMap, wrap it in an org.json JSONObject and post it as
 * a JSON body, while read calls put the staff id or date in the URL path. Successful saves of
 * working hours and rest entries finish the activity given to the constructor, and reads and
 * cancels call back into ITimeManageView. Errors reach the view only for the specific exception
 * messages checked in onError.
 */
package com.mivalin.beautyshop.ui.timemanage;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.timemanage.TimeManageResponse;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class TimeManagePresenterCompl extends BasePresenter<TimeManageContacts.ITimeManageView> implements TimeManageContacts.ITimeManagePresenter {

    public TimeManagePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void setWordDate(final int isWork, final String startTime,final String endTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("isWork", isWork);
        map.put("staffId", getStaff_id());
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        JSONObject jsonObject = new JSONObject(map);
        OkHttpUtils.post("http://api.salon.example/setting/setWordDate").upJson(jsonObject).execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                // Preferences are written only on success; TimeManageActivity.onResume reads them
                // to choose its layout.
                PreUtils.putInt("isWork",isWork);
                PreUtils.putString("work_starttime",startTime);
                PreUtils.putString("work_endtime",endTime);
                ToastUtils.showLong("设置成功");
                // Finishes whichever activity created this presenter.
                mActivity.finish();

            }
        });
    }

    @Override
    public void getStaffTimeSets() {
        OkHttpUtils.get("http://api.salon.example/setting/getStaffTimeSets/" + getStaff_id() + "/1/100").execute(new JsonDataCallback<BaseResponse<TimeManageResponse>>() {
            @Override
            public void onSuccess(BaseResponse<TimeManageResponse> baseResponse, Call call, Response response) {
                // The data is forwarded unchanged; RestTimeCalendarActivity checks it for null
                // before use.
                mUiView.upDateStaffTimeSets(baseResponse.data);
            }

            @Override
            public void onError(Call call, @Nullable Exception e) {
                super.onError(call, e);
                // Only the message "1000" reaches the view; other errors are left to the
                // superclass handler.
                if (e != null && "1000".equals(e.getMessage())) {
                    mUiView.upDateStaffNoTimeSets();
                }
            }
        });
    }

    @Override
    public void addStaffRestTime(String endDate, String endTime, String remarks, String startDate, String startTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("endDate", endDate);
        map.put("endTime", endTime);
        map.put("remarks", remarks);
        // The staff id comes from getStaff_id, whereas updateStaffTime identifies the entry by its
        // own id and sends no staffId.
        map.put("staffId", getStaff_id());
        map.put("startDate", startDate);
        map.put("startTime", startTime);
        JSONObject jsonObject = new JSONObject(map);
        OkHttpUtils.post("http://api.salon.example/setting/addStaffTime/").upJson(jsonObject).execute(new JsonDataCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> voidBaseResponse, Call call, Response response) {
                mActivity.finish();
            }

            @Override
            public void onError(Call call, @Nullable Exception e) {
                super.onError(call, e);
                // Only the message "2" calls addRestTimeError; other failures go only to the
                // superclass handler.
                if (e != null && "2".equals(e.getMessage())) {
                    mUiView.addRestTimeError();
                }
            }
        });
    }


    @Override
    public void updateStaffTime(String endDate, String endTime, String remarks, String startDate, String startTime,int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("endDate", endDate);
        map.put("endTime", endTime);
        map.put("remarks", remarks);
        map.put("id", id);
        map.put("startDate", startDate);
        map.put("startTime", startTime);
        JSONObject jsonObject = new JSONObject(map);
        OkHttpUtils.post("http://api.salon.example/setting/updateStaffTime/").upJson(jsonObject).execute(new JsonDataCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> voidBaseResponse, Call call, Response response) {
                mActivity.finish();
            }

            @Override
            public void onError(Call call, @Nullable Exception e) {
                super.onError(call, e);
                if (e != null && "2".equals(e.getMessage())) {
                    mUiView.addRestTimeError();
                }
            }
        });
    }

    @Override
    public void queryStaffRestTime(int staffId, String today) {
        // The staff id comes from the caller rather than getStaff_id, so the calendar queries the
        // staff member named in its intent.
        OkHttpUtils.get("http://api.salon.example/setting/queryStaffRestTime/" + staffId + "/" + today).execute(new JsonDataCallback<BaseResponse<TimeManageResponse>>() {
            @Override
            public void onSuccess(BaseResponse<TimeManageResponse> baseResponse, Call call, Response response) {
                    mUiView.upDateStaffTimeSets(baseResponse.data);
            }
        });
    }

    @Override
    public void cancelStaffTime(int id) {
        OkHttpUtils.get("http://api.salon.example/setting/cancelStaffTime/" + id).execute(new JsonDataCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> baseResponse, Call call, Response response) {
                // Both views react by fetching their data again.
                mUiView.cancelStaffTime();
            }
        });
    }
}
