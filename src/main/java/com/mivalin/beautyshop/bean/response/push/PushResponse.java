package com.mivalin.beautyshop.bean.response.push;

import java.io.Serializable;

/**
 * The extras of a push message; type says which kind of message arrived.
 */
public class PushResponse implements Serializable {
    private int type;

    public int getType() {
        return type;
    }
}
