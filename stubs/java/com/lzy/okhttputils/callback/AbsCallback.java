package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stands in for lzy OkHttpUtils 1.x AbsCallback (as customised by this app). convertSuccess runs on the
 * background thread; all the others on the main thread (onBefore on the thread that calls execute).
 */
public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when the call failed before any answer. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Called after onSuccess and after onError. */
    public void onAfter(T t, Exception e) {
    }

    /** Download progress (FileCallback); progress is 0..1, networkSpeed in bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
