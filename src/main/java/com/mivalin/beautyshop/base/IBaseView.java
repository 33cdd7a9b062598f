/*
 * View callbacks a presenter can rely on; BaseFragment gives each one an empty or zero default.
 */
package com.mivalin.beautyshop.base;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * View 层的通用接口，主要用于通用性的封装和抽离
 */
public interface IBaseView {

    int getLayoutId();

    void hiddingDialog();

    void showLoadingDialog();

    void showError(String msg);

    void doReadPermissions(@NonNull List<String> grantPermissions);

    void failedPermission(@NonNull List<String> deniedPermissions);
}
