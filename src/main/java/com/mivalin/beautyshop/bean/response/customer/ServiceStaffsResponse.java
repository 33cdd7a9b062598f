/*
 * Plain Serializable record of one staff member serving a customer, with public fields read and
 * written directly instead of through accessors.
 */
package com.mivalin.beautyshop.bean.response.customer;

import java.io.Serializable;

public class ServiceStaffsResponse implements Serializable {

    public int staffId;

    public String staffName;

    public String staffAvatar;

    public String staffRank;

    public int staffOn;

    public String lastServiceDate;

    public int serviceCount;
}
