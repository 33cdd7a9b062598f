/*
 * Callback notified when a wheel starts and finishes scrolling.
 */
package com.mivalin.beautyshop.widget.wheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
