// Stands in for NotchFit (com.wcl.notchfit); not that library. It answers as on a device without a
// notch (or cut-out): at once, with no notch and a height of 0.
package com.wcl.notchfit;

import android.app.Activity;

import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.core.OnNotchCallBack;

public final class NotchFit {
    private NotchFit() {
    }

    public static void fit(Activity activity, OnNotchCallBack callBack) {
        callBack.onNotchReady(new NotchProperty());
    }
}
