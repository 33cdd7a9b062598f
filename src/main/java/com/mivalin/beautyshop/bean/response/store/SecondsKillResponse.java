package com.mivalin.beautyshop.bean.response.store;

import java.io.Serializable;

/**
 * A flash-sale offer: its item (image, original price in cents), sale price, limit and the
 * percentage already sold.
 */
public class SecondsKillResponse implements Serializable {
    public int id;
    public String name;
    public String number;
    public int percent;
    private String price;
    private Item item;

    public String getPrice() {
        return price;
    }

    public Item getItem() {
        return item;
    }

    public static class Item implements Serializable {
        private String item_img;
        private String item_price;

        public String getItem_img() {
            return item_img;
        }

        public String getItem_price() {
            return item_price;
        }
    }
}
