package com.mivalin.beautyshop.bean.response;

import java.io.Serializable;

/**
 * Login result (user/login): the staff id, whether the staff created the store (1 = boss) and,
 * for a boss, the store's id, name and logo.
 */
public class LoginResponse implements Serializable {
    private int staffId;
    private int staffIsCreator;
    private int storeId;
    private String storeName;
    private String logoImg;

    public int getStaffId() {
        return staffId;
    }

    public int getStaffIsCreator() {
        return staffIsCreator;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getLogoImg() {
        return logoImg;
    }
}
