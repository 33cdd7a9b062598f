/*
 * Loads a single order's details by posting the order id together with the staff id from the base
 * presenter, then passes the response's data object to the attached view's upDateUi.
 */
package com.mivalin.beautyshop.ui.order;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.order.BeauticianItemOrdDetailsResponse;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class BeauticianItemOrdDetailsPreCompl extends BasePresenter<IOrderContacts.IBeauticianItemOrdDetailsView> implements IOrderContacts.IBeauticianItemOrdDetailsPresenter {
    public BeauticianItemOrdDetailsPreCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void ItemOrdDetails(int id) {
        OkHttpUtils.post("http://app.beautyshop.example/shopai/public/appv110/Order/ordInfo/")
                .params("id", id).params("staff_id", getStaff_id().intValue())
                .execute(new JsonDataCallback<BaseResponse<BeauticianItemOrdDetailsResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<BeauticianItemOrdDetailsResponse> beauticianItemOrdDetails, Call call, Response response) {
                        // data may be null, and upDateUi ignores a null value; failures never
                        // reach the view because onError is not overridden.
                        mUiView.upDateUi(beauticianItemOrdDetails.data);
                    }
                });
    }
}
