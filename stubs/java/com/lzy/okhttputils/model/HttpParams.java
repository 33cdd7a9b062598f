package com.lzy.okhttputils.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Stands in for lzy OkHttpUtils 1.x HttpParams: ordered key/values; isReplace (default true) replaces a key's values. */
public class HttpParams {

    /**
     * Text only; the library's HttpParams also holds file parts in a second map.
     */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params != null) urlParamsMap.putAll(params.urlParamsMap);
    }

    public void put(String key, String value, boolean... isReplace) {
        boolean replace = isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace) urlParamsMap.put(key, values = new ArrayList<>());
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }
}
