package com.mivalin.beautyshop.base;

import android.app.Application;
import android.content.Context;

import com.mivalin.beautyshop.greendao.DaoMaster;
import com.mivalin.beautyshop.greendao.DaoSession;
import com.lzy.okhttputils.OkHttpUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application: keeps the application context for static helpers, sets up OkHttpUtils
 * and JPush (its receiver and service are in the manifest) and opens the greenDAO session of the
 * search history.
 */
public class BaseApp extends Application {
    public static Context mContext;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        daoSession = null;
        OkHttpUtils.init(this);
        JPushInterface.init(this);
    }

    public static Context getContextObject() {
        return mContext;
    }

    /**
     * The greenDAO session, opened on first use.
     */
    public static DaoSession getDaoInstance() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mContext, "beautyshop.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
