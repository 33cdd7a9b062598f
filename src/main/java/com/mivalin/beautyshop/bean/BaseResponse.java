package com.mivalin.beautyshop.bean;

import java.io.Serializable;

/**
 * The back-end's JSON envelope {code, msg, data}: code "0" is success, "1000" and "2" mean no
 * data, any other code comes with a msg to show.
 */
public class BaseResponse<T> implements Serializable {
    public String code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }
}
