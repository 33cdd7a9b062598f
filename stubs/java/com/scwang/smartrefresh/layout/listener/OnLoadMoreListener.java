// Stands in for SmartRefreshLayout 1.x's listener; not that library.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the list inside reaches its end, or the user pulls up there. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
