package com.lzy.okhttputils.exception;

/** Stands in for lzy OkHttpUtils' NoNetworkException (no network). */
public class NoNetworkException extends Exception {

    public NoNetworkException(String message) {
        super(message);
    }
}
