/*
 * Shows toasts against the application context held in BaseApp.mContext, with a global isShow
 * switch that every method checks. The int overloads pass a string resource id to Toast.makeText,
 * so the value must be a valid resource.
 */
package com.mivalin.beautyshop.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.mivalin.beautyshop.base.BaseApp;

public class ToastUtils {

    /**
     * Public and mutable: setting it false silences every toast from this class, including the
     * share results in OneKeyShareUtils.
     */
    public static boolean isShow = true;

    public static void showShort(String message) {
        //没有数据时传入的 "nodatas" 不提示
        if (TextUtils.isEmpty(message)) message = "";
        // The empty-string step above keeps equals from throwing on null. The literal "nodatas" is
        // suppressed here and in showLong(String), but show(CharSequence, int) does not filter it.
        if(isShow && !message.equals("nodatas")) {
            Toast.makeText(BaseApp.mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShort(int message) {
        if (isShow) {
            Toast.makeText(BaseApp.mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(String message) {
        //没有数据时传入的 "nodatas" 不提示
        if (TextUtils.isEmpty(message)) message = "";
        if(isShow && !message.equals("nodatas")) {
            Toast.makeText(BaseApp.mContext, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLong(int message) {
        if (isShow) {
            Toast.makeText(BaseApp.mContext, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void show(CharSequence message, int duration) {
        if (TextUtils.isEmpty(message)) message = "";
        if (isShow) {
            Toast.makeText(BaseApp.mContext, message, duration).show();
        }
    }

    public static void show(int message, int duration) {
        if (isShow) {
            Toast.makeText(BaseApp.mContext, message, duration).show();
        }
    }
}
