/*
 * Describes one coupon with a name, Integer money and reach values, and start and end time
 * strings; the Integer values stay null when unset.
 */
package com.mivalin.beautyshop.bean.response.customer;

/**
 * ---------------------------
 * PackageName: com.mivalin.beautyshop.bean.response.customer
 * ---------------------------
 */
public class MyCustomerCouponResponse {
    public String name;
    public Integer money;
    public Integer reach;
    public String startTime;
    public String endTime;
}
