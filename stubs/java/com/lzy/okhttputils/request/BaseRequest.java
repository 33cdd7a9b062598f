package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.exception.OkGoException;
import com.lzy.okhttputils.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for lzy OkHttpUtils 1.x BaseRequest: url, params, tag and execute(callback).
 * When the system property beautyshop.backend (e.g. http://127.0.0.1:18080) is set, every request goes there:
 * scheme, host and port are replaced, path and query kept.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    /** The url, moved to the stand-in's address when beautyshop.backend is set. */
    protected HttpUrl httpUrl() {
        HttpUrl httpUrl = HttpUrl.get(url);
        String backend = System.getProperty("beautyshop.backend");
        if (backend != null && !backend.isEmpty()) {
            HttpUrl backendUrl = HttpUrl.get(backend);
            httpUrl = httpUrl.newBuilder().scheme(backendUrl.scheme()).host(backendUrl.host()).port(backendUrl.port()).build();
        }
        return httpUrl;
    }

    protected abstract Request.Builder requestBuilder();

    /**
     * onBefore on the calling thread, the call on OkHttp's dispatcher, convertSuccess there too; then on the main
     * thread onSuccess + onAfter(t, null), or for any failure (network, HTTP status, convertSuccess)
     * onError(call, response or null, e) + onAfter(null, e).
     */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        Request request = requestBuilder().tag(tag).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) sendError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    sendError(callback, call, response, new OkGoException("服务器数据异常!"));
                    return;
                }
                try {
                    final T t = callback.convertSuccess(response);
                    OkHttpUtils.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t, call, response);
                            callback.onAfter(t, null);
                        }
                    });
                } catch (Exception e) {
                    sendError(callback, call, response, e);
                }
            }
        });
    }

    private static <T> void sendError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkHttpUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
