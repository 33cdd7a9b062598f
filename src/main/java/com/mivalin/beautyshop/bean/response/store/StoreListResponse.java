/*
 * Wraps a list of StoreInfo entries in one data field; the list is null until setData is called.
 */
package com.mivalin.beautyshop.bean.response.store;

import java.io.Serializable;
import java.util.List;

/**
 * SelectStore
 */

public class StoreListResponse implements Serializable {

    private List<StoreInfo> data;

    public List<StoreInfo> getData() {
        return data;
    }

    public void setData(List<StoreInfo> data) {
        this.data = data;
    }
}
