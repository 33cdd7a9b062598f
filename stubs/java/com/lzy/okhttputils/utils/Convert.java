package com.lzy.okhttputils.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/** Stands in for lzy OkHttpUtils' Convert: Gson parsing. */
public class Convert {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(JsonReader reader, Type type) {
        return gson.fromJson(reader, type);
    }
}
