package com.mivalin.beautyshop.bean.response;

import java.io.Serializable;

/**
 * Login result (user/login): the staff id, whether the staff created the store (1 = boss) and,
 * for a boss, the store's id, name and logo; and the profile the login screen stores for the
 * other screens (name, photo, nickname, rank, city).
 */
public class LoginResponse implements Serializable {
    private int staffId;
    private int staffIsCreator;
    private int storeId;
    private String storeName;
    private String logoImg;
    private String staffName;
    private String staffPhoto;
    private String nickName;
    private String rankName;
    private int staffCity;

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

    public String getStaffName() {
        return staffName;
    }

    public String getStaffPhoto() {
        return staffPhoto;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRankName() {
        return rankName;
    }

    public int getStaffCity() {
        return staffCity;
    }
}
