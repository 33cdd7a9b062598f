// Stands in for SmartRefreshLayout 1.x's listener; not that library.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user pulls the list down, or on autoRefresh(). */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
