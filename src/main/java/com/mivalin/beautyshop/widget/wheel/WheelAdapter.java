/*
 * Text-based wheel data: item count, item string by index, and maximum item length.
 */
package com.mivalin.beautyshop.widget.wheel;

public interface WheelAdapter {
    int getItemsCount();
    String getItem(int index);
    int getMaximumLength();
}
