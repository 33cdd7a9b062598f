/*
 * Sorts request failures into network errors and server errors and reports both with long toasts.
 * onError(Call, Response, Exception) is the entry point: timeouts, connection failures, unknown
 * hosts, no network and OkGoException go to onNetworkError, while the library's
 * IllegalStateException goes to onError(Call, Exception), which reads its code. Subclasses
 * override onNetworkError, onNotDatasError or onError(String) to change how each case is shown.
 */
package com.mivalin.beautyshop.callback;

import android.support.annotation.Nullable;
import android.view.View;

import com.mivalin.beautyshop.util.ToastUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.exception.IllegalStateException;
import com.lzy.okhttputils.exception.NoNetworkException;
import com.lzy.okhttputils.exception.OkGoException;
import com.lzy.okhttputils.request.BaseRequest;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class CommonCallback<T> extends AbsCallback<T> {

    public View serviceError;

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // A null exception matches none of the instanceof checks below, so nothing is reported;
        // other unmatched exception types are only printed.
        if (e != null) {
            e.printStackTrace();
        }

        try {
            if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException || e instanceof NoNetworkException) {
                onNetworkError(e);
            } else if (e instanceof OkGoException) {
                onNetworkError(e);
            } else if (e instanceof IllegalStateException) {
                // This IllegalStateException is the okhttputils class carrying a code and message,
                // not java.lang's; JsonDataCallback throws it when the server code is not "0".
                onError(call, e);
            }
        } catch (NullPointerException e2) {

        }
    }


    public void onError(@Nullable String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * The cast holds because the dispatch above calls this only with the library
     * IllegalStateException. Codes "1000" and "2" both go to onNotDatasError, which does nothing
     * unless overridden; any other code toasts its message.
     */
    public void onError(Call call, @Nullable Exception e) {
        IllegalStateException exception = (IllegalStateException) e;
        if (exception != null) {
            if ("1000".equals(exception.getCode())) {
                onNotDatasError();
            } else if ("2".equals(exception.getCode())) {
                onNotDatasError();
            } else {
                onError(exception.getMsg());
            }
        }
    }

    public void onNotDatasError() {

    }

    public void onNetworkError(@Nullable Exception e) {
        ToastUtils.showLong("哇哦~您的网络罢工了");
    }
}
