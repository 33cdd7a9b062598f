/*
 * Callback, with no arguments, for a scroll view reaching its bottom.
 */
package com.mivalin.beautyshop.inter;

/** 实现该接口 监听scrollview滑动到底，更新数据*/

public interface ScrollCallback {

    public void callback();
}
