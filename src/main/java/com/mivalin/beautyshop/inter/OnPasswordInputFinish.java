/*
 * Callback for when password input is finished; it passes no value.
 */
package com.mivalin.beautyshop.inter;

/** 监听当密码库输入完毕后 */

public interface OnPasswordInputFinish {
    public void inputFinish();
}
