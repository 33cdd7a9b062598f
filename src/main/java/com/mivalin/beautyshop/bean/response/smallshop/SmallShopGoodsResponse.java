/*
 * Serializable holder for one shop product. Its fields are public and also have matching getters
 * and setters, so either route reads and writes the same value. Prices, flags and counts are ints,
 * while id, name and icon are strings.
 */
package com.mivalin.beautyshop.bean.response.smallshop;

import java.io.Serializable;

/**
 * 商品列表
 */
public class SmallShopGoodsResponse implements Serializable {

    /**
     * id : 5ca278832ff4456dbefbafb0355ed199
     * icon : /address/201612/09/__small39555804533.png
     * isStick : 1
     * myBuy : 0
     * name : 测试商品
     * oriPrice : 23333
     * price : 23333
     * sellCount : 1
     * shareBuy : 0
     * stock : 0
     */

    public String id;
    /**
     * disPrice is not in the sample above; like every int field, it is 0 until set.
     */
    public int disPrice;
    public String icon;
    public int isStick; //是否置顶 1置顶
    public int myBuy;
    public String name;
    public int oriPrice;
    public int price;
    public int sellCount;
    public int shareBuy;
    public int stock;


    /**
     * Because the fields are public, code can skip these accessors, and none of them validates its
     * input.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(int disPrice) {
        this.disPrice = disPrice;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the raw flag. Only 1 is documented as pinned, and the setter accepts any value.
     */
    public int getIsStick() {
        return isStick;
    }

    public void setIsStick(int isStick) {
        this.isStick = isStick;
    }

    public int getMyBuy() {
        return myBuy;
    }

    public void setMyBuy(int myBuy) {
        this.myBuy = myBuy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(int oriPrice) {
        this.oriPrice = oriPrice;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public int getShareBuy() {
        return shareBuy;
    }

    public void setShareBuy(int shareBuy) {
        this.shareBuy = shareBuy;
    }

    /**
     * stock is a plain int, and nothing here stops it from going negative.
     */
    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
