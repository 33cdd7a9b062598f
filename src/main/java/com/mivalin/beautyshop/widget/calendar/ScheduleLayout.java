package com.mivalin.beautyshop.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.bean.response.PopListData;
import com.mivalin.beautyshop.widget.calendar.listener.ItemCalendarListener;
import com.mivalin.beautyshop.widget.calendar.listener.OnCalendarClickListener;
import com.mivalin.beautyshop.widget.calendar.listener.OnMonthClickListener;
import com.mivalin.beautyshop.widget.calendar.schedul.ScheduleState;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Month calendar over a schedule list. It opens on today. A tap on a day of the shown month
 * selects it (OnCalendarClickListener.onClickDate); a fling, or a tap on a day of the month before
 * or after, turns to that month and day (onPageChange, onScrollPage and
 * ItemCalendarListener.onViewChange, whose scroll status is the layout's ScheduleState, always
 * OPEN: the month stays unfolded). Months are 0-based as in Calendar. addTaskHints marks days of
 * the shown month.
 */
public class ScheduleLayout extends LinearLayout implements OnMonthClickListener {
    private final MonthView monthView;
    private final ScheduleRecyclerView recyclerView;
    private OnCalendarClickListener onCalendarClickListener;
    private ItemCalendarListener itemCalendarListener;
    private ScheduleState state = ScheduleState.OPEN;
    private int year, month, day;

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (String name : names) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.parseColor("#999999"));
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            text.setPadding(0, padding, 0, padding);
            week.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = new MonthView(context);
        monthView.setOnMonthClickListener(this);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new ScheduleRecyclerView(context, null);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        day = today.get(Calendar.DAY_OF_MONTH);
        monthView.setDate(year, month, day);
    }

    public ScheduleRecyclerView getSchedulerRecyclerView() {
        return recyclerView;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.onCalendarClickListener = listener;
    }

    public void setmOnCalendarClickListener(ItemCalendarListener listener) {
        this.itemCalendarListener = listener;
    }

    /**
     * Marks with a dot the days (num) of the shown month whose tag is 1; the others lose their mark.
     */
    public void addTaskHints(List<PopListData> hints) {
        Set<Integer> days = new HashSet<>();
        for (PopListData hint : hints) {
            if (hint.getTag() == 1) {
                days.add(hint.getNum());
            }
        }
        monthView.setHintDays(days);
    }

    @Override
    public void onClickThisMonth(int year, int month, int day) {
        this.day = day;
        monthView.setDate(year, month, day);
        if (onCalendarClickListener != null) {
            onCalendarClickListener.onClickDate(year, month, day);
        }
    }

    @Override
    public void onClickLastMonth(int year, int month, int day) {
        turnTo(year, month, day);
    }

    @Override
    public void onClickNextMonth(int year, int month, int day) {
        turnTo(year, month, day);
    }

    // shows another month, with no hints until the screen adds them
    private void turnTo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        monthView.setHintDays(new HashSet<Integer>());
        monthView.setDate(year, month, day);
        if (onCalendarClickListener != null) {
            onCalendarClickListener.onPageChange(year, month, day);
            onCalendarClickListener.onScrollPage(year, month, day, state.ordinal());
        }
        if (itemCalendarListener != null) {
            itemCalendarListener.onViewChange(year, month, day, state.ordinal());
        }
    }
}
