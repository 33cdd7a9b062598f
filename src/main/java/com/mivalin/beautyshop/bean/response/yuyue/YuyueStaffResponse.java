package com.mivalin.beautyshop.bean.response.yuyue;

import java.io.Serializable;

/**
 * A beautician with the count of appointments; ischeck marks the selected one locally.
 */
public class YuyueStaffResponse implements Serializable {
    private int staffId;
    private String staffName;
    private int count;
    private boolean ischeck;

    public int getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public int getCount() {
        return count;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
