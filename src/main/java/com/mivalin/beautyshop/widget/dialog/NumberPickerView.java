/*
 * Draws a scrolling column of rows whose middle row is the picked value, and handles drag, fling
 * and tap input itself. The picker keeps the resting value as index, counted from minValue. The
 * WheelScroller subclass holds the live scroll position offsetY in pixels and asks the picker for
 * the row count, wrapping and row height. Touch events move the wheel; when it comes to rest it
 * calls settle, which turns its row into a clamped or wrapped index, realigns the offset and
 * reports any change. The range setters go through moveTo, which keeps index within 0 .. count -
 * 1.
 */
package com.mivalin.beautyshop.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.mivalin.beautyshop.widget.WheelScroller;

/**
 * Vertical picker wheel of the app's dialogs. Its value runs from minValue to maxValue; the text
 * of value v is displayedValues[v - minValue] (or v itself when there is none). The user drags or
 * flings the wheel; when it comes to rest on a new row, OnValueChangeListener gets the old and the
 * new value. setValue moves it without a callback.
 */
public class NumberPickerView extends View {
    /**
     * The view is sized for five rows, so the middle row sits two rows from either edge.
     */
    private static final int VISIBLE_ROWS = 5;
    /**
     * Scroll states passed to OnScrollListener.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_FLING = 2;

    private String[] displayedValues;
    private int minValue = 0;
    private int maxValue = 0;
    private int index; // value - minValue of the row at rest in the middle
    /**
     * On by default, but it takes effect only when there are more values than visible rows.
     */
    private boolean wrapSelectorWheel = true;
    private int dividerColor = Color.parseColor("#EEEEEE");

    private OnValueChangeListener onValueChangeListener;
    private OnScrollListener onScrollListener;
    private int scrollState = SCROLL_STATE_IDLE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each hook reads the picker's current range and size rather than a stored copy.
     */
    private final WheelScroller wheel = new WheelScroller(this) {
        @Override
        protected int count() {
            return NumberPickerView.this.count();
        }

        @Override
        protected boolean wraps() {
            return NumberPickerView.this.wraps();
        }

        @Override
        protected float rowHeight() {
            return NumberPickerView.this.rowHeight();
        }

        @Override
        protected void onSettle() {
            settle();
        }
    };
    private VelocityTracker velocityTracker;
    /**
     * Platform thresholds in pixels: how far a finger must move before it counts as a drag, and
     * the minimum and maximum fling velocity.
     */
    private final int touchSlop, minFling, maxFling;
    private float downY, lastY;
    private boolean dragging;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public String getContentByCurrValue() {
        // Text of the resting row, not of a row passing by during a scroll.
        return contentOf(index);
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    /**
     * Shows the new texts as values 0 .. length - 1, keeping the current row where it still exists.
     */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        minValue = 0;
        // An empty array still leaves one value, 0, which contentOf shows as a number.
        maxValue = Math.max(0, displayedValues.length - 1);
        // Keeps the old index where it still fits: at index 8, five new entries put the wheel on
        // index 4.
        moveTo(index);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        // The value is kept, not the index: with range 0..10 at value 7, setMinValue(5) moves the
        // index to 2 so the value stays 7.
        int value = getValue();
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        // A value now below the minimum is clamped to the minimum by moveTo.
        moveTo(value - minValue);
    }

    public void setMaxValue(int maxValue) {
        int value = getValue();
        // A maximum below the minimum collapses the range to the single value minValue.
        this.maxValue = Math.max(maxValue, minValue);
        moveTo(value - minValue);
    }

    public int getValue() {
        return minValue + index;
    }

    public void setValue(int value) {
        wheel.stop();
        moveTo(value - minValue);
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * Slows flings down: the friction is a multiple of the platform's scroll friction.
     */
    public void setFriction(float friction) {
        wheel.setFriction(ViewConfiguration.getScrollFriction() * friction);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    private int count() {
        return maxValue - minValue + 1;
    }

    private boolean wraps() {
        // Short lists stop at their ends even when wrapping is asked for.
        return wrapSelectorWheel && count() > VISIBLE_ROWS;
    }

    private String contentOf(int i) {
        if (displayedValues != null && i >= 0 && i < displayedValues.length) {
            return displayedValues[i];
        }
        // Without a text for the row, the value itself is shown.
        return String.valueOf(minValue + i);
    }

    private float rowHeight() {
        // Never below 1, so before layout, with a height of 0, the division in onDraw stays
        // finite.
        return Math.max(1f, getHeight() / (float) VISIBLE_ROWS);
    }

    // puts row i (clamped to the range) in the middle, at rest
    private void moveTo(int i) {
        index = Math.max(0, Math.min(count() - 1, i));
        // The offset is index rows down from row 0, exactly on a row boundary.
        wheel.offsetY = index * rowHeight();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Row height follows the view height, so the offset is recomputed to keep the same row in
        // the middle.
        wheel.offsetY = index * rowHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of 40 dp unless the parent fixes the height.
        int row = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(row * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float center = getHeight() / 2f;
        // Fractional row index at the centre line: an offset of 250 with rows of 100 gives 2.5.
        float first = wheel.offsetY / row;
        // Starts one row above the first visible row, and the loop covers eight rows, so rows
        // partly visible at both edges are drawn; for 2.5 this is rows -1 to 6.
        int top = (int) Math.floor(first) - VISIBLE_ROWS / 2 - 1;
        for (int k = top; k <= top + VISIBLE_ROWS + 2; k++) {
            int i = k;
            if (wraps()) {
                // Wrapped rows take the index modulo count, kept non-negative: with 12 values, row
                // -1 shows index 11.
                i = ((k % count()) + count()) % count();
            } else if (k < 0 || k >= count()) {
                continue;
            }
            // Centre of row k relative to the centre line; at first = 2.5, row 2 sits half a row
            // above it.
            float y = center + (k - first) * row;
            // Distance is 0 at the centre and reaches 1 three rows away; the text shrinks from
            // half a row high to 0.35 of a row, and only rows near the centre are dark.
            float distance = Math.min(1f, Math.abs(y - center) / (row * (VISIBLE_ROWS / 2 + 1)));
            paint.setTextSize(row * (0.5f - 0.15f * distance));
            paint.setColor(distance < 0.2f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(contentOf(i), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(dividerColor);
        // Two 2-pixel lines mark the top and bottom edges of the middle row.
        canvas.drawRect(0, center - row / 2 - 1, getWidth(), center - row / 2 + 1, paint);
        canvas.drawRect(0, center + row / 2 - 1, getWidth(), center + row / 2 + 1, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                wheel.stop();
                downY = lastY = event.getY();
                dragging = false;
                // Stops a scrolling parent from taking over the gesture once the finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop is treated as a possible tap, not a drag.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                }
                if (dragging) {
                    // Passes the finger's movement since the last event, positive when the finger
                    // moves up.
                    wheel.dragBy(lastY - event.getY());
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the platform maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                float velocity = velocityTracker.getYVelocity();
                // Only a real drag that is fast enough flings; a slower drag snaps to the wheel's
                // current row.
                if (dragging && Math.abs(velocity) > minFling) {
                    setScrollState(SCROLL_STATE_FLING);
                    wheel.fling(velocity);
                } else if (!dragging) {
                    // a tap above or below the middle brings that row to the middle
                    int rows = Math.round((event.getY() - getHeight() / 2f) / rowHeight());
                    // With a height of 500 and rows of 100, a tap at y 420 is 1.7 rows below the
                    // middle, which rounds to 2.
                    wheel.snapTo(wheel.row() + rows);
                } else {
                    wheel.snapTo(wheel.row());
                }
                // The tracker is released after each gesture and obtained again on the next touch
                // event.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is not left resting between rows.
                wheel.snapTo(wheel.row());
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return true;
    }

    // the wheel is at rest on a row: adopt it as the value and report a change
    private void settle() {
        int k = wheel.row();
        // With wrapping, the wheel's row is mapped onto the range modulo count; without it, the
        // row is clamped to the ends.
        int i = wraps() ? ((k % count()) + count()) % count() : Math.max(0, Math.min(count() - 1, k));
        int old = getValue();
        // Realigns offsetY exactly onto the adopted row.
        moveTo(i);
        setScrollState(SCROLL_STATE_IDLE);
        // The scroll state goes idle before the listener hears of the change; coming to rest on
        // the same value reports nothing.
        if (old != getValue() && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, old, getValue());
        }
    }

    private void setScrollState(int state) {
        // A repeated state is not reported again, so a tap, which settles while already idle,
        // sends no scroll callback.
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChange(this, state);
            }
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnScrollListener {
        void onScrollStateChange(NumberPickerView view, int scrollState);
    }
}
