package com.mivalin.beautyshop.widget;

import android.view.View;
import android.widget.Scroller;

/**
 * The scrolling shared by the app's wheels (NumberPickerView, WheelView): the wheel's offset over
 * rows of one height, dragged, flung or snapped by a Scroller one step per animation frame, until
 * it rests on a row, which the wheel adopts in onSettle.
 */
public abstract class WheelScroller {
    private final View view;
    private final Scroller scroller;
    public float offsetY; // row * rowHeight while at rest
    private boolean scrolling; // the scroller is moving the wheel

    protected WheelScroller(View view) {
        this.view = view;
        scroller = new Scroller(view.getContext());
    }

    protected abstract int count();

    protected abstract boolean wraps();

    protected abstract float rowHeight();

    // the wheel is at rest on the row offsetY / rowHeight
    protected abstract void onSettle();

    public boolean isScrolling() {
        return scrolling;
    }

    public void setFriction(float friction) {
        scroller.setFriction(friction);
    }

    public void stop() {
        scroller.forceFinished(true);
        scrolling = false;
    }

    // the row nearest the middle, not wrapped
    public int row() {
        return Math.round(offsetY / rowHeight());
    }

    // moves the wheel by dy, within its ends unless it wraps
    public void dragBy(float dy) {
        offsetY += dy;
        if (!wraps()) {
            offsetY = Math.max(0, Math.min((count() - 1) * rowHeight(), offsetY));
        }
        view.invalidate();
    }

    public void fling(float velocity) {
        scroller.fling(0, (int) offsetY, 0, (int) -velocity, 0, 0,
                wraps() ? Integer.MIN_VALUE / 2 : 0,
                wraps() ? Integer.MAX_VALUE / 2 : (int) ((count() - 1) * rowHeight()));
        scrolling = true;
        view.removeCallbacks(step);
        view.postOnAnimation(step);
    }

    public void snapTo(int k) {
        if (!wraps()) {
            k = Math.max(0, Math.min(count() - 1, k));
        }
        int target = (int) (k * rowHeight());
        if (target == (int) offsetY) {
            settle();
            return;
        }
        scroller.startScroll(0, (int) offsetY, 0, target - (int) offsetY, 200);
        scrolling = true;
        view.removeCallbacks(step);
        view.postOnAnimation(step);
    }

    // moves the wheel along the scroller, one step per animation frame, until it rests on a row
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                offsetY = scroller.getCurrY();
                view.invalidate();
                if (!scroller.isFinished()) {
                    view.postOnAnimation(this);
                    return;
                }
            }
            float row = rowHeight();
            if (Math.abs(offsetY - Math.round(offsetY / row) * row) > 1) {
                snapTo(Math.round(offsetY / row));
            } else {
                settle();
            }
        }
    };

    private void settle() {
        scrolling = false;
        onSettle();
    }
}
