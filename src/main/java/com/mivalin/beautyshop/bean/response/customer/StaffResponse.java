package com.mivalin.beautyshop.bean.response.customer;

import java.io.Serializable;

/**
 * A staff member of the store; lists give it as id/name or as staff_id/staff_name.
 */
public class StaffResponse implements Serializable {
    private int id;
    private String name;
    private int staff_id;
    private String staff_name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStaff_id() {
        return staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }
}
