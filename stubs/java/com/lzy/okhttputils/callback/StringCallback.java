package com.lzy.okhttputils.callback;

import okhttp3.Response;

/** Stands in for lzy OkHttpUtils 1.x StringCallback: the body as text. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        String s = response.body().string();
        response.close();
        return s;
    }
}
