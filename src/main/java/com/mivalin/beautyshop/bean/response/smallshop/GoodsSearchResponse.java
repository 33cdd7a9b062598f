/*
 * Holds one search result: a product name and its list of labels.
 */
package com.mivalin.beautyshop.bean.response.smallshop;

import java.util.List;

public class GoodsSearchResponse {
    /**
     * label : ["气味","保质期","活性物"]
     * name : 商品1
     */

    public String name;
    public List<String> label;
}
