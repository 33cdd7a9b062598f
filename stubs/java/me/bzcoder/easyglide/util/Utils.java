// Stands in for EasyGlide's util.Utils (me.bzcoder.easyglide); not that library. Only dp2px.
package me.bzcoder.easyglide.util;

import android.content.Context;

public final class Utils {
    private Utils() {
    }

    /** Density-independent pixels to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
