/*
 * Requests project order lists for the store and passes the results to the project order view.
 * getOrderList fetches orders by pay status and page, while getPrivilegeOrderList fetches member
 * privilege orders with an extra order type segment placed before the pay status; both tag the
 * request with the hosting activity and route failures to notData with the exception message.
 */
package com.mivalin.beautyshop.ui.order;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.order.ProjectInfo;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 *项目订单
 */
public class OrderPresenterCompl extends BasePresenter<IOrderContacts.IOrderView> implements IOrderContacts.IOrderPresenter {

    public OrderPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getOrderList(int payStatus, int page, int pageSize) {
        OkHttpUtils.get("http://api.shop.example/order/getPrograms/" + getStore_id() +"/"+ payStatus + "/" + page + "/" + pageSize)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<ProjectInfo>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ProjectInfo>> responseDto, Call call, Response response) {
                       // Unlike the privilege list, the whole response wrapper is passed on, so
                       // the view reads data and any other fields itself.
                       mUiView.updateOrder(responseDto);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The base callback's error handling runs before the view is told; the
                        // message passed on can be null.
                        mUiView.notData(e.getMessage());
                    }
                });
    }

    @Override
    public void getPrivilegeOrderList(int orderType, int payStatus, int page, int pageSize) {
        // Example: orderType 1, payStatus 0, page 2 and pageSize 20 build a path ending in the
        // store id followed by /1/0/2/20.
        OkHttpUtils.get("http://api.shop.example/order/getVipOrderList/" + getStore_id()+"/"+orderType + "/" + payStatus + "/" + page + "/" + pageSize)
                .tag(mActivity)
                .execute(new JsonDataCallback<BaseResponse<List<ProjectInfo>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ProjectInfo>> responseDto, Call call, Response response) {
                        // Only the list in data is handed on here, not the wrapper.
                        mUiView.updatePrivilegeOrder(responseDto.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mUiView.notData(e.getMessage());
                    }
                });
    }

}
