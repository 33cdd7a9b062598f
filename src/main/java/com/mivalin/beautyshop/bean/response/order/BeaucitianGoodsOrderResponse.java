/*
 * Models a beautician's goods order as a three-level tree: the order, its brands, and each brand's
 * goods lines. A screen walks goodsBrands and then each brand's goodsInfos. Every field is private
 * and has only a getter, so users of the object can read it but not change it. Prices are kept as
 * strings, while counts and the source code are ints.
 */
package com.mivalin.beautyshop.bean.response.order;

import java.io.Serializable;
import java.util.List;

/**
 * A beautician's goods order: its brands with their goods lines, times (epoch) and amounts.
 */
public class BeaucitianGoodsOrderResponse implements Serializable {
    private String orderNum;
    private String storeName;
    private int orderSource;
    private long submitTime;
    private long payTime;
    /**
     * The total is a String, so any formatting or arithmetic is left to the caller. Nothing here
     * checks its format.
     */
    private String totalPrice;
    private List<GoodsBrands> goodsBrands;

    public String getOrderNum() {
        return orderNum;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<GoodsBrands> getGoodsBrands() {
        return goodsBrands;
    }

    public static class GoodsBrands implements Serializable {
        private String brandName;
        private List<GoodsInfos> goodsInfos;

        public String getBrandName() {
            return brandName;
        }

        public List<GoodsInfos> getGoodsInfos() {
            return goodsInfos;
        }
    }

    public static class GoodsInfos implements Serializable {
        private String goodsName;
        private String goodsImg;
        private String goodsDetails;
        private int numberCount;
        /**
         * priceTotal is also a String. No code here relates it to numberCount or adds the lines up
         * to the order's totalPrice.
         */
        private String priceTotal;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsDetails() {
            return goodsDetails;
        }

        public int getNumberCount() {
            return numberCount;
        }

        public String getPriceTotal() {
            return priceTotal;
        }
    }
}
