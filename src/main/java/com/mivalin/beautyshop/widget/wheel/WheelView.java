/*
 * Draws a vertical column of adapter item views with the current row centred, moved by a
 * WheelScroller whose offsetY is the scroll position in pixels. Touch events drive the scroller: a
 * drag moves the offset, a fast release flings it and a slow one snaps it to a row. When its
 * onSettle hook runs, settle turns the resting row into currentItem and notifies listeners. Every
 * row is as tall as item 0, and at rest offsetY equals currentItem times that height. Adapter data
 * changes clear the cached views and reapply the current item.
 */
package com.mivalin.beautyshop.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.mivalin.beautyshop.widget.WheelScroller;

import com.mivalin.beautyshop.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing the item views of a WheelViewAdapter, the current item in the middle
 * between two lines. The user drags or flings it; where it comes to rest becomes the current
 * item (OnWheelChangedListener), a tap reports the tapped item (OnWheelClickedListener), and
 * OnWheelScrollListener hears when a scroll starts and ends. Cyclic wheels wrap around.
 */
public class WheelView extends View {
    private WheelViewAdapter adapter;
    /**
     * Stays in 0..count-1 while the adapter has items, because setCurrentItem wraps or clamps
     * every index it is given.
     */
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    // the item views are laid out in this unattached column and drawn onto the wheel
    private final LinearLayout itemsLayout;
    /**
     * Item views cached by index; cleared whenever the adapter or its data changes, so stale views
     * are never drawn.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final Paint linePaint = new Paint();
    /**
     * The scroller reads the item count, wrap mode and row height back from this view, and its
     * onSettle hook calls settle.
     */
    private final WheelScroller wheel = new WheelScroller(this) {
        @Override
        protected int count() {
            return WheelView.this.count();
        }

        @Override
        protected boolean wraps() {
            return WheelView.this.wraps();
        }

        @Override
        protected float rowHeight() {
            return itemHeight();
        }

        @Override
        protected void onSettle() {
            settle();
        }
    };
    private VelocityTracker velocityTracker;
    private final int touchSlop, minFling;
    private float downY, lastY;
    /**
     * dragging means the finger passed the touch slop; interrupted means the touch-down stopped a
     * running scroll, so a tap then snaps back onto a row.
     */
    private boolean dragging, interrupted;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Views are dropped first so that counts and heights come from the new data;
            // setCurrentItem then clamps the index if the list shrank.
            itemViews.clear();
            setCurrentItem(currentItem);
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        linePaint.setColor(Color.parseColor("#DEDEDE"));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = viewAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter always starts at row 0 without notifying the changing listeners.
        itemViews.clear();
        currentItem = 0;
        wheel.offsetY = 0;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index (wrapped on a cyclic wheel, clamped otherwise) the current item; changing
     * listeners hear of a change.
     */
    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) {
            currentItem = 0;
            wheel.offsetY = 0;
            invalidate();
            return;
        }
        // Example with 5 items: on a cyclic wheel -1 becomes 4 and 7 becomes 2; otherwise -1
        // becomes 0 and 7 becomes 4.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        // Stops any drag or fling in progress so it cannot move the wheel away from the new row.
        wheel.stop();
        int old = currentItem;
        currentItem = index;
        // The resting offset is the row's top in pixels, e.g. row 3 with 40 px rows gives 120.
        wheel.offsetY = index * itemHeight();
        invalidate();
        // Listeners hear only real changes, and they run after the offset is set, so they see the
        // new state.
        if (old != index) {
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private boolean wraps() {
        return cyclic && count() > 0;
    }

    private View itemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            // Built with no convertView each time the cache misses; itemsLayout is passed only as
            // the parent, and the view is not added to it here.
            view = adapter.getItem(index, null, itemsLayout);
            itemViews.put(index, view);
        }
        return view;
    }

    // height of one row: the first item's measured height
    private int itemHeight() {
        // At least 1 px, so the row height can always be used as a divisor.
        if (count() == 0) {
            return 1;
        }
        View v = itemView(0);
        // Measured at the wheel's width (at least 1 px) with unbounded height, so every row takes
        // the height the first item asks for.
        v.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return Math.max(1, v.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 visible rows of 40 px ask for 200 px plus padding, and resolveSize then
        // applies the parent's limit.
        int h = count() == 0 ? 0 : itemHeight() * visibleItems;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Row height depends on the width, so the resting offset is recomputed whenever the size
        // changes.
        wheel.offsetY = currentItem * itemHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        int row = itemHeight();
        float center = getHeight() / 2f;
        // The fractional row at the offset: 130 px with 40 px rows gives 3.25, and the formula
        // below then centres row 3 ten pixels above the middle.
        float first = wheel.offsetY / row;
        // Starts one row above the half that is visible over the centre and draws visibleItems + 3
        // rows, so rows cut by either edge are covered while scrolling.
        int top = (int) Math.floor(first) - visibleItems / 2 - 1;
        for (int k = top; k <= top + visibleItems + 2; k++) {
            // On a wrapping wheel k maps back into the list so rows repeat; otherwise rows past
            // either end are skipped and left blank.
            int i = wraps() ? ((k % count) + count) % count : k;
            if (i < 0 || i >= count) {
                continue;
            }
            View v = itemView(i);
            v.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(row, MeasureSpec.EXACTLY));
            v.layout(0, 0, getWidth(), row);
            float y = center + (k - first) * row - row / 2f;
            // Distance is 0 at the centre and reaches 1 at half the visible rows plus half a row,
            // so alpha falls from 1 to 0.3. With 5 rows of 40 px, a row 60 px from the centre gets
            // 0.5 and alpha 0.65.
            float distance = Math.min(1f, Math.abs(y + row / 2f - center) / (row * (visibleItems / 2f + 0.5f)));
            canvas.save();
            canvas.translate(0, y);
            v.setAlpha(1f - 0.7f * distance);
            v.draw(canvas);
            canvas.restore();
        }
        // The two lines frame the centre row.
        canvas.drawLine(0, center - row / 2f, getWidth(), center - row / 2f, linePaint);
        canvas.drawLine(0, center + row / 2f, getWidth(), center + row / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the touch while the wheel is disabled or empty, so it does
        // not pass to views beneath.
        if (!isEnabled() || count() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Remembered so that a tap which only stops a fling still snaps the wheel onto a
                // row.
                interrupted = wheel.isScrolling();
                wheel.stop();
                downY = lastY = event.getY();
                dragging = false;
                // Keeps a scrolling parent from taking over the vertical gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag begins only after the finger moves more than the touch slop, so the
                // jitter of a tap does not scroll the wheel.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                if (dragging) {
                    // The delta is taken from the previous move, not from the down point, so each
                    // event moves the wheel only by its own distance.
                    wheel.dragBy(lastY - event.getY());
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second along y.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                // Recycled on every up or cancel, and obtained again on the next event.
                velocityTracker.recycle();
                velocityTracker = null;
                if (!dragging) {
                    // The tapped row is the row at the offset plus the number of rows between the
                    // tap and the centre. Example: row 4, a tap 85 px above centre and 40 px rows
                    // give 4 + round(-2.125) = 2.
                    int tapped = wheel.row() + Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    // A cancel never counts as a tap, and on a wheel that does not wrap, taps
                    // beyond either end are ignored.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && (wraps() || (tapped >= 0 && tapped < count()))) {
                        int index = wraps() ? ((tapped % count()) + count()) % count() : tapped;
                        for (OnWheelClickedListener l : clickingListeners) {
                            l.onItemClicked(this, index);
                        }
                    }
                    if (interrupted) {
                        wheel.snapTo(wheel.row());
                    }
                } else if (Math.abs(velocity) > minFling && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    wheel.fling(velocity);
                } else {
                    wheel.snapTo(wheel.row());
                }
                break;
        }
        return true;
    }

    // at rest on a row: it becomes the current item and the scroll has finished
    private void settle() {
        // setCurrentItem also stops the scroller and aligns the offset exactly, and it notifies
        // the changing listeners before the scroll listeners hear that scrolling has finished.
        setCurrentItem(wheel.row());
        for (OnWheelScrollListener l : scrollingListeners) {
            l.onScrollingFinished(this);
        }
    }
}
