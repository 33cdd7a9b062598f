/*
 * Callback receiving a wheel's old and new values when its value changes.
 */
package com.mivalin.beautyshop.widget.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
