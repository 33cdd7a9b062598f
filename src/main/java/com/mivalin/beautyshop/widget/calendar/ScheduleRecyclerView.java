package com.mivalin.beautyshop.widget.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list under ScheduleLayout's month view; the screen gives it its layout manager and adapter.
 */
public class ScheduleRecyclerView extends RecyclerView {

    public ScheduleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
