// Stands in for SmartRefreshLayout 1.x's ClassicsFooter; not that library. The replacement
// SmartRefreshLayout draws no footer, so this is only the object the app hands over.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

public class ClassicsFooter {
    public ClassicsFooter(Context context) {
    }
}
