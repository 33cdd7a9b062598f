// Stands in for SmartRefreshLayout 1.x's RefreshLayout api; not that library. Only what the app calls.
package com.scwang.smartrefresh.layout.api;

/** What a refresh or load-more listener may call on the layout that called it. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
