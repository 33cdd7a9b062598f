package com.lzy.okhttputils.exception;

/**
 * Stands in for this app's customised copy of lzy OkHttpUtils' IllegalStateException: a back-end answer with
 * a code other than "0". getMessage() is the code (callers test "1000".equals(e.getMessage())).
 */
public class IllegalStateException extends Exception {

    private final String code;
    private final String msg;

    public IllegalStateException(String code, String msg) {
        super(code);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
