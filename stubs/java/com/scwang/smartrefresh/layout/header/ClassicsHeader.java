// Stands in for SmartRefreshLayout 1.x's ClassicsHeader; not that library. The replacement
// SmartRefreshLayout shows SwipeRefreshLayout's spinner, so this header draws nothing itself.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

public class ClassicsHeader {
    public ClassicsHeader(Context context) {
    }

    /** The spinner shows no last refresh time, so there is nothing to switch. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        return this;
    }
}
