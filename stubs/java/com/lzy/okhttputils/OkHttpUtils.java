package com.lzy.okhttputils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stands in for lzy OkHttpUtils 1.x (not served by any registry): a small replacement on okhttp3 with the members
 * this app calls. Requests go out on OkHttp's dispatcher; callbacks come back on the main thread.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;
    private static Application context;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) instance = new OkHttpUtils();
        return instance;
    }

    /** Keeps the application; called once from the Application. */
    public static void init(Application app) {
        context = app;
        getInstance();
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Posts to the Android main thread. */
    public void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Cancels the queued and running calls whose request carries this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
