package com.lzy.okhttputils.exception;

/** Stands in for lzy OkHttpUtils' OkGoException: here an HTTP error status from the server. */
public class OkGoException extends Exception {

    public OkGoException(String message) {
        super(message);
    }
}
