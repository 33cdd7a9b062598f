// Stands in for NotchFit's NotchProperty (com.wcl.notchfit); not that library: always a device
// without a notch.
package com.wcl.notchfit.args;

public class NotchProperty {
    public boolean isNotchEnable() {
        return false;
    }

    /** In pixels; 0 without a notch. */
    public int getNotchHeight() {
        return 0;
    }
}
