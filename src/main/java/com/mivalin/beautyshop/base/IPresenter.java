/*
 * BasePresenter implements both of these actions as empty methods.
 */
package com.mivalin.beautyshop.base;

/**
 * MVP模式的动作
 */

public interface IPresenter {

    void BaseRequestUserAgent();
    void start();
}
