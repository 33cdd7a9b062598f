/*
 * Pairs one banner string with a list of shop products.
 */
package com.mivalin.beautyshop.bean.response.smallshop;

import java.util.List;

/**
 * 商品前两个列表
 */
public class SmallShopGoodsTypeResponse {

    public String banner;

    public List<SmallShopGoodsResponse> list;
}
