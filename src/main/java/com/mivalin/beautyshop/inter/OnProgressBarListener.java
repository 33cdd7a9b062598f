/*
 * Callback reporting progress as a current value and a maximum.
 */
package com.mivalin.beautyshop.inter;

/** 监听进度条样式 */

public interface OnProgressBarListener {
    public void onProgressChange(int current, int max);
}
