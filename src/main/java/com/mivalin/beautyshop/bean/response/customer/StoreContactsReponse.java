/*
 * Public-field record of a customer contact; is_smallshop and isSmallshop are separate fields, so
 * setting one leaves the other unchanged.
 */
package com.mivalin.beautyshop.bean.response.customer;

public class StoreContactsReponse {
    public int ctmId;

    public String cusName;

    public String cusPhone;

    public String cusPhoto;

    public String staffTime;

    public String payTime;

    public int renewYears;

    public int isExclusive;

    public int vipStatus;

    public int is_smallshop;

    public int isSmallshop;

    public int is_medical;
}
