/*
 * Base presenter that keeps the host activity and a bound view, and reads and writes login values
 * in PreUtils storage.
 */
package com.mivalin.beautyshop.base;

import android.app.Activity;

import com.mivalin.beautyshop.bean.response.LoginResponse;
import com.mivalin.beautyshop.util.PreUtils;

public class BasePresenter<V extends IBaseView> implements IPresenter {
    protected V mUiView;
    protected Activity mActivity;
    public BasePresenter(Activity activity){
        this.mActivity=activity;
    }
    @Override
    public void start() {
    }

    public void onAttachView(V view){
        // The view is null until the fragment calls onAttachView, through createPresenter.
        this.mUiView=view;
    }
    @Override
    public void BaseRequestUserAgent() {
    }
    protected Integer getStaff_id(){
        // Each getter returns 0 when its key has never been saved.
        return PreUtils.getInt("staffId", 0);
    }
    protected Integer getShop_id(){
        return PreUtils.getInt("shop_id", 0);
    }
    protected Integer getStore_id(){
        return PreUtils.getInt("storeId", 0);
    }
    protected Integer getCity_id(){
        return PreUtils.getInt("staffCity", 0);
    }
    /**
     * A null response writes nothing. Otherwise isStaffCreator and staffId are always written, but
     * storeId, storeName and storelogo are written only when staffIsCreator is 1.
     */
    public void saveBodyDto(LoginResponse loginResponse) {
        if(loginResponse!=null){
            PreUtils.putInt("isStaffCreator",loginResponse.getStaffIsCreator());
            PreUtils.putInt("staffId", loginResponse.getStaffId());
            if(loginResponse.getStaffIsCreator()==1){
                PreUtils.putInt("storeId", loginResponse.getStoreId());
                PreUtils.putString("storeName", loginResponse.getStoreName());
                PreUtils.putString("storelogo", loginResponse.getLogoImg());
            }
        }
    }
}
