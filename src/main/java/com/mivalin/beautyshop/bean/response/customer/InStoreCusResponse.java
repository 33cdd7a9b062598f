/*
 * Pairs a count with a list of CustomerInfoResponse entries as public fields; num is not derived
 * from the list's size here.
 */
package com.mivalin.beautyshop.bean.response.customer;

import java.util.List;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.customer
 * Explain:店内顾客响应
 * ---------------------------
 */
public class InStoreCusResponse { 
    public Integer num;
    public List<CustomerInfoResponse> list;
}
