package com.mivalin.beautyshop.bean.response.home;

import java.io.Serializable;

/**
 * The store's appointment summary; its screens read none of its fields.
 */
public class StoreYuyueResponse implements Serializable {
}
