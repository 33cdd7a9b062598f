/*
 * Fetches a staff member's order history from the server and passes the result list to the
 * attached history view. Both request methods use a page size of 10 and take the staff id from the
 * base presenter. getHistoryOrders encodes the staff id, type and page in the URL path, while
 * historyOrder sends the staff id, page and page size as POST form parameters.
 */
package com.mivalin.beautyshop.ui.order;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.order.BeauticianHistoryOrderResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BeauticianHistoryOrderPresenterCompl extends BasePresenter<IOrderContacts.IBeauticianHistoryOrderView>
        implements IOrderContacts.IBeauticianHistoryOrderPresenter {
    public BeauticianHistoryOrderPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getHistoryOrders(int type, int page) {
        // Path segments run staff id, type, page, then the fixed size, so staff 7, type 1, page 2
        // ends in /7/1/2/10.
        OkHttpUtils.get("http://ai.app.beautyshop.example/staff/getHistoryOrders/" + getStaff_id() + "/" + type + "/" +
                page + "/10").execute(new JsonDataCallback<BaseResponse<List<BeauticianHistoryOrderResponse>>>() {

            @Override
            public void onSuccess(BaseResponse<List<BeauticianHistoryOrderResponse>> listBaseResponse, Call call, Response response) {
                mUiView.HistoryOrdersResult(listBaseResponse.data);
            }
            @Override
            public void onError(Call call, @Nullable Exception e) {
                super.onError(call, e);
                // An error whose message is exactly 1000 is treated as an empty result and
                // reported through noOrderData; other errors get only the base callback handling.
                if (e != null && "1000".equals(e.getMessage())) {
                    mUiView.noOrderData();
                }
            }
        });
    }

    @Override
    public void historyOrder(int page) {
        OkHttpUtils.post("http://app.beautyshop.example/shopai/public/appv110/Order/historyOrder/")
                .params("staff_id", getStaff_id().intValue()).params("perPage", "10").params("page", page)
                .execute(new JsonDataCallback<BaseResponse<List<BeauticianHistoryOrderResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BeauticianHistoryOrderResponse>> listBaseResponse, Call call, Response response) {
                        // There is no onError override here, so failures only get
                        // JsonDataCallback's default handling and the view is never told.
                        mUiView.HistoryOrdersResult(listBaseResponse.data);
                    }

                });
    }
}
