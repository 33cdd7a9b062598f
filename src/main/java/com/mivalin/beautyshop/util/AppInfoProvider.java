package com.mivalin.beautyshop.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package-manager look-ups: this app's version, whether a downloaded APK is readable, and whether
 * the apps a share goes to (WeChat, QQ, Weibo) are installed.
 */
public class AppInfoProvider {

    public static String getVersionName(Context c) {
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when the APK file at the path can be read as a package, so it can be installed. */
    public static boolean getUninatllApkInfo(Context c, String path) {
        PackageInfo info = c.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        return info != null;
    }

    public static boolean isWeixinAvilible(Context c) {
        return isInstalled(c, "com.tencent.mm");
    }

    public static boolean isQQAvilible(Context c) {
        return isInstalled(c, "com.tencent.mobileqq");
    }

    public static boolean isSinaWeiboAvilible(Context c) {
        return isInstalled(c, "com.sina.weibo");
    }

    private static boolean isInstalled(Context c, String packageName) {
        try {
            c.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
