/*
 * Serializable wrapper holding a list of CustomerInfoResponse entries as data; the list reads null
 * until setData is called and is stored as passed, not copied.
 */
package com.mivalin.beautyshop.bean.response.customer;

import java.io.Serializable;
import java.util.List;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.customer
 * ---------------------------
 */
public class CustomerResponse implements Serializable {
    private List<CustomerInfoResponse> data;

    public List<CustomerInfoResponse> getData() {
        return data;
    }

    public void setData(List<CustomerInfoResponse> data) {
        this.data = data;
    }
}
