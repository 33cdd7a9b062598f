package com.mivalin.beautyshop.bean.response.order;

import java.io.Serializable;

/**
 * A service line of an order: item, its image, the beautician and the pay time.
 */
public class OrderInfo implements Serializable {
    private String itemName;
    private String itemImg;
    private String staffName;
    private String payTime;

    public String getItemName() {
        return itemName;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getPayTime() {
        return payTime;
    }
}
