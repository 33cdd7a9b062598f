package com.mivalin.beautyshop.bean.response.store;

import java.io.Serializable;

/**
 * A store the boss can switch to; check marks the selected one locally.
 */
public class StoreInfo implements Serializable {
    private int id;
    private String storeName;
    private String logoimg;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getLogoimg() {
        return logoimg;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
