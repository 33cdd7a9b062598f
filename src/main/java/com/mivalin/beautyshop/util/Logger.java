package com.mivalin.beautyshop.util;

/**
 * Tagged logging for the push receiver. It hands every level to PrintLog, which writes all of them
 * through Log.e and only when PrintLog.LOG_ON_DEFAULT is on; PrintLog's i and w take no tag, so
 * those two go through its tagged d.
 */
public class Logger {

    public static void d(String tag, String msg) {
        PrintLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        PrintLog.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        PrintLog.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        PrintLog.e(tag, msg);
    }
}
