// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh); not that library. A small
// replacement on the support SwipeRefreshLayout: pull down refreshes, and load-more fires when the
// list inside reaches its end (scrolled there, or pulled up there).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    // written in full: inside this class the simple name means SwipeRefreshLayout.OnRefreshListener
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean loading;
    private boolean pulledUp;
    private float downY;

    /** Every RecyclerView inside reports its scrolling; a scroll down that ends at the end loads more. */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !canContentScroll(1)) {
                loadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        return this;
    }

    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        return this;
    }

    /** The content does not move with header or footer here, so these settings change nothing. */
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enable) {
        return this;
    }

    public RefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        return this;
    }

    public RefreshLayout setEnableFooterTranslationContent(boolean enable) {
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enable) {
        setEnabled(enable);
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        return this;
    }

    /** While true, the end of the list loads no more; a refresh clears it. */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** Shows the spinner and calls the refresh listener on the next main-loop turn; false if refresh is off. */
    public boolean autoRefresh() {
        if (!isEnabled()) {
            return false;
        }
        setRefreshing(true);
        main.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    private void refresh() {
        noMoreData = false;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            setRefreshing(false);
        }
    }

    private void loadMore() {
        if (loadMoreListener == null || !enableLoadMore || noMoreData || loading || isRefreshing()) {
            return;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    /** Pulling down refreshes only when nothing inside can scroll further up. */
    @Override
    public boolean canChildScrollUp() {
        return canContentScroll(-1);
    }

    /** A pull upward (past the touch slop) where nothing inside can scroll further down loads more. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulledUp = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulledUp
                && downY - ev.getY() > touchSlop && !canContentScroll(1)) {
            pulledUp = true;
            loadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchRecyclerViews(this);
    }

    private void watchRecyclerViews(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).removeOnScrollListener(scrollListener);
            ((RecyclerView) view).addOnScrollListener(scrollListener);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                watchRecyclerViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private boolean canContentScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (canScroll(getChildAt(i), direction)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (canScroll(((ViewGroup) view).getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
