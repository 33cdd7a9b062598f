/*
 * Carries the beautician home screen's network calls: loading order pages, acting on a single
 * booking, listing bound stores and opening a small shop. Each method builds an OkHttpUtils
 * request, takes ids from getStaff_id() or getStore_id(), and reports to the view in mUiView from
 * an asynchronous callback. Booking actions send a JSON body or put the booking id in the path. On
 * success they show a toast and forward the whole BaseResponse. Error message 1000 becomes an
 * empty-state callback for home data and for stores.
 */
package com.mivalin.beautyshop.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.home.BeauticiaHomeOrderResponse;
import com.mivalin.beautyshop.bean.response.store.BeaucitianStoreResponse;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.ui.smallshop.SmallShopActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.zxing.activity.StartServiceResponse;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class BeauticianHomePresenterCompl extends BasePresenter<HomeContacts.IBeauticianHomeView> implements HomeContacts.IBeauticianHomePresenter {

    public BeauticianHomePresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getHomeData(int type, int page) {
        // Path segments are staff id, type, page and a fixed 10. For example, staff 5,
        // type 1, page 0 gives ".../getHomeData/5/1/0/10".
        String url = "http://salon-api.example/staff/getHomeData/" + getStaff_id() + "/" + type + "/" + page + "/10";
        // JsonDataCallback parses a typed BaseResponse, and its data field goes to
        // updateBeauticianHomeData. getRestTimeOrderList feeds the same view method with the same
        // type.
        OkHttpUtils.get(url).execute(new JsonDataCallback<BaseResponse<BeauticiaHomeOrderResponse>>() {
            @Override
            public void onSuccess(BaseResponse<BeauticiaHomeOrderResponse> homeOrderResponse, Call call, Response response) {
                mUiView.updateBeauticianHomeData(homeOrderResponse.data);
            }

            @Override
            public void onError(Call call, @Nullable Exception e) {
                // Base handling runs first. In this overload e can be null, so it is checked
                // before its message is read. Errors other than 1000 produce no view callback
                // here.
                super.onError(call, e);
                // error code 1000: no orders
                if (e != null && "1000".equals(e.getMessage())) {
                    mUiView.homeDataNoOrd();
                }
            }
        });
    }


    /**
     * yuyueId identifies the booking, and content travels with it as the second key of the same
     * JSON object.
     */
    @Override
    public void refuseOrder(int yuyueId, String content) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("yuyueId", yuyueId);
        maps.put("content", content);
        // The JSONObject built from the map becomes the request body through upJson.
        JSONObject jsonObject = new JSONObject(maps);
        // JsonCallback is given the raw BaseResponse class, so the reply is parsed without a typed
        // data payload and passed whole to the view after the toast.
        OkHttpUtils.<BaseResponse>post("http://salon-api.example/staff/refuseOrder")
                .upJson(jsonObject)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showLong("已拒绝接单");
                        mUiView.refuseOrderResult(baseResponse);
                    }
                });
    }


    /**
     * Uses the same body shape as refuseOrder, sent to the cancel endpoint. The raw BaseResponse
     * reaches the view through cancelOrderResult.
     */
    @Override
    public void cancelOrder(int yuyueId, String content) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("yuyueId", yuyueId);
        maps.put("content", content);
        JSONObject jsonObject = new JSONObject(maps);
        OkHttpUtils.<BaseResponse>post("http://salon-api.example/staff/cancelOrder")
                .upJson(jsonObject)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showLong("取消成功");
                        mUiView.cancelOrderResult(baseResponse);

                    }
                });
    }

    @Override
    public void confirmOrder(int yuyueId) {
        // There is no body; the booking id is the last path segment.
        OkHttpUtils.<BaseResponse>post("http://salon-api.example/staff/confirmOrder/" + yuyueId)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        ToastUtils.showLong("确认接单");
                        mUiView.confirmOrderResult(baseResponse);
                    }
                });
    }

    @Override
    public void startService(int yuyueId) {
        // The path carries the booking id, then the staff id. The unwrapped StartServiceResponse
        // goes to the view's serviceOver.
        OkHttpUtils.<BaseResponse<StartServiceResponse>>post("http://salon-api.example/staff/startService/" + yuyueId + "/" + getStaff_id())
                .execute(new JsonDataCallback<BaseResponse<StartServiceResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<StartServiceResponse> startServiceResponse, Call call, Response response) {
                        mUiView.serviceOver(startServiceResponse.data);
                    }
                });
    }

    @Override
    public void getRestTimeOrderList(String endDate, String endTime, String startDate, String startTime) {
        // The body has five keys: the start and end date/time bounds plus staffId, which comes
        // from the presenter rather than the caller.
        Map<String, Object> maps = new HashMap<>();
        maps.put("endDate", endDate);
        maps.put("endTime", endTime);
        maps.put("staffId", getStaff_id());
        maps.put("startDate", startDate);
        maps.put("startTime", startTime);
        JSONObject jsonObject = new JSONObject(maps);
        OkHttpUtils.<BaseResponse<BeauticiaHomeOrderResponse>>post("http://salon-api.example/staff/getRestTimeOrderList")
                .upJson(jsonObject)
                .execute(new JsonDataCallback<BaseResponse<BeauticiaHomeOrderResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<BeauticiaHomeOrderResponse> homeOrderResponse, Call call, Response response) {
                        // Reuses updateBeauticianHomeData, the same view method and response type
                        // that getHomeData uses.
                        mUiView.updateBeauticianHomeData(homeOrderResponse.data);
                    }
                });
    }


    @Override
    public void getMyStores() {
        // This is the only request in the class tagged with mActivity, which lets OkHttpUtils
        // match it to that activity by tag.
        OkHttpUtils.<BaseResponse<List<BeaucitianStoreResponse>>>get("http://salon-api.example/staff/getMyStores/" + getStaff_id())
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<BeaucitianStoreResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BeaucitianStoreResponse>> listResponse, Call call, Response response) {
                        mUiView.upDateStore(listResponse.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // This onError overload also receives the Response. After base handling,
                        // only message 1000 leads to the view's noData.
                        super.onError(call, response, e);
                        // error code 1000: no stores
                        if ("1000".equals(e.getMessage())) {
                            mUiView.noData();
                        }
                    }
                });
    }

    /**
     * If isStaffCreator is 0 or missing, the path uses the staff id with type segment 1; any other
     * value uses the store id with segment 2. For example, value 0, staff 7 and bindStoreId 3 end
     * the path in /7/1/3, while value 1 with store 4 gives /4/2/3.
     */
    @Override
    public void storeAndStaffOpenShop(int bindStoreId) {
        String url = "";
        if (PreUtils.getInt("isStaffCreator", 0) == 0) {
            url = "https://salon-mini.example//smallshop/storeAndStaffOpenShop/" + getStaff_id() + "/1/" + bindStoreId;
        } else {
            url = "https://salon-mini.example//smallshop/storeAndStaffOpenShop/" + getStore_id() + "/2/" + bindStoreId;
        }
        OkHttpUtils.get(url).execute(new JsonDataCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> baseResponse, Call call, Response response) {
                // Stores isSmallShop as 1 in preferences, then starts SmallShopActivity from the
                // presenter's activity. Nothing is sent to mUiView.
                PreUtils.putInt("isSmallShop", 1);
                Intent it = new Intent(mActivity, SmallShopActivity.class);
                mActivity.startActivity(it);
            }

        });
    }
}
