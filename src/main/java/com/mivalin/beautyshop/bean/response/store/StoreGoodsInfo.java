/*
 * Holds one store goods item in public fields: id, name, image, three int prices, and sell and
 * visit counts; it is Serializable and its toString lists every field.
 */
package com.mivalin.beautyshop.bean.response.store;

import java.io.Serializable;

public class StoreGoodsInfo implements Serializable {

    public int id;
    public String itemName;
    public String itemImg;
    /**
     * Nothing here relates the three prices to each other or picks which one applies.
     */
    public int itemPrice;
    public int specialMoney;
    public int newPeoplePrice;
    public int sellCount;
    public int visitCount;

    @Override
    public String toString() {
        return "StoreGoodsInfo{" +
                "id=" + id +
                ", itemName='" + itemName + '\'' +
                ", itemImg='" + itemImg + '\'' +
                ", itemPrice=" + itemPrice +
                ", specialMoney=" + specialMoney +
                ", newPeoplePrice=" + newPeoplePrice +
                ", sellCount=" + sellCount +
                ", visitCount=" + visitCount +
                '}';
    }
}
