package com.mivalin.beautyshop.callback;

import com.google.gson.Gson;
import com.mivalin.beautyshop.bean.SimpleResponse;
import com.lzy.okhttputils.exception.IllegalStateException;

import okhttp3.Response;

/**
 * Parses the whole body into clazz (a raw BaseResponse, or a bean of the whole envelope). As in
 * JsonDataCallback, a code other than "0" becomes IllegalStateException(code, msg), which
 * CommonCallback routes by code, so onSuccess sees only successes.
 */
public abstract class JsonCallback<T> extends CommonCallback<T> {
    private final Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        String body = response.body().string();
        response.close();
        Gson gson = new Gson();
        SimpleResponse envelope = gson.fromJson(body, SimpleResponse.class);
        if (!"0".equals(envelope.code)) {
            throw new IllegalStateException(envelope.code, envelope.msg);
        }
        return gson.fromJson(body, clazz);
    }
}
