/*
 * Holds one ended group-buy entry in public fields, with a toString that prints every field,
 * quoting the three String fields and leaving the ints bare.
 */
package com.mivalin.beautyshop.bean.response.store;

import java.io.Serializable;

/**
 * 已结束拼团
 */

public class OverGroupResponse  implements Serializable {

    public int id;
    public String name;
    public int price;
    public int full_price;
    public String img;
    public String add_time;
    public int itemNum;

    @Override
    public String toString() {
        return "OverGroupResponse{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", full_price=" + full_price +
                ", img='" + img + '\'' +
                ", add_time='" + add_time + '\'' +
                ", itemNum=" + itemNum +
                '}';
    }
}
