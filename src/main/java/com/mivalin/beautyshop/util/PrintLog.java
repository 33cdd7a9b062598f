/*
 * Gates logging behind a static switch: every method writes only when LOG_ON_DEFAULT is true. Each
 * one, whatever its name, forwards to Log.e, using the shared TAG unless a tag is passed. Both
 * fields are public and mutable, so any code can turn logging on or change the tag at runtime.
 */
package com.mivalin.beautyshop.util;

import android.util.Log;

public class PrintLog {

    public static String TAG = "<=====KKM_TAG=====>";
    /**
     * Starts false, so nothing is logged until some code sets it to true.
     */
    public static boolean LOG_ON_DEFAULT = false;//默认
    public static void e(String msg) {
        if(LOG_ON_DEFAULT)Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if(LOG_ON_DEFAULT)Log.e(tag, msg);
    }
    /**
     * Exception
     *
     * @param Description Description of log
     * @param e Exception
     */
    public static void e(String Description, Throwable e) {
        if(LOG_ON_DEFAULT)Log.e(TAG, Description, e);
    }

    public static void d(String info) {
        if(LOG_ON_DEFAULT)Log.e(TAG, info);
    }

    public static void d(String tag, String msg) {
        if (LOG_ON_DEFAULT) {
            Log.e(tag,  msg);
        }
    }
    public static void i(String msg) {
        if(LOG_ON_DEFAULT)Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if(LOG_ON_DEFAULT)Log.e(TAG, msg);
    }

    public static void w(String msg) {
        if (LOG_ON_DEFAULT) {
            Log.e(TAG,  msg);
        }
    }
    public static void a(String info) {
        if(LOG_ON_DEFAULT)Log.e(TAG, info);
    }
}
