// Stands in for NotchFit's callback (com.wcl.notchfit); not that library.
package com.wcl.notchfit.core;

import com.wcl.notchfit.args.NotchProperty;

public interface OnNotchCallBack {
    void onNotchReady(NotchProperty notchProperty);
}
