// Stands in for SmartRefreshLayout 1.x's listener; not that library.
package com.scwang.smartrefresh.layout.listener;

/** Both listeners in one. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
