// Stands in for CalendarView 3.x (com.haibin.calendarview.CalendarView); not that library. A small
// replacement: a week-day row over a ViewPager of month grids (swipe or scrollToPre/Next changes
// the month), a tap selects a day, and a grid of years for showYearSelectLayout.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    private static final int FIRST_YEAR = 1900;
    private static final int MONTHS = 200 * 12;
    private static final String WEEK = "日一二三四五六";

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final int cellHeight;
    private final ViewPager monthPager;
    private final LinearLayout yearGrid;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        selected = today();

        LinearLayout week = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            week.addView(cell(String.valueOf(WEEK.charAt(i))));
        }
        addView(week);

        monthPager = new ViewPager(context);
        monthPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTHS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout page = new LinearLayout(container.getContext());
                page.setOrientation(VERTICAL);
                page.setTag(position);
                for (int row = 0; row < 6; row++) {
                    LinearLayout line = new LinearLayout(container.getContext());
                    for (int col = 0; col < 7; col++) {
                        TextView day = cell("");
                        day.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null) {
                                    select((Calendar) v.getTag(), true);
                                }
                            }
                        });
                        line.addView(day);
                    }
                    page.addView(line);
                }
                bind(page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        monthPager.setCurrentItem(position(selected.getYear(), selected.getMonth()), false);
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (monthListener != null) {
                    monthListener.onMonthChange(yearOf(position), monthOf(position));
                }
            }
        });
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, 6 * cellHeight));

        yearGrid = new LinearLayout(context);
        yearGrid.setOrientation(VERTICAL);
        yearGrid.setVisibility(GONE);
        addView(yearGrid, new LayoutParams(LayoutParams.MATCH_PARENT, 6 * cellHeight));
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setLayoutParams(new LayoutParams(0, cellHeight, 1));
        return view;
    }

    /** Fills a month page: days of that month from its week day on, the selected one marked. */
    private void bind(LinearLayout page) {
        int position = (Integer) page.getTag();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(yearOf(position), monthOf(position) - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            TextView cell = (TextView) ((ViewGroup) page.getChildAt(i / 7)).getChildAt(i % 7);
            int day = i - offset + 1;
            // Cells before the first day and after the last day get no Calendar, so they stay
            // blank and ignore taps. In the library, the all mode that setAllMode sets fills them
            // with the neighbouring months' days; this stub's setAllMode leaves them blank.
            Calendar calendar = day >= 1 && day <= days ? new Calendar(yearOf(position), monthOf(position), day) : null;
            cell.setTag(calendar);
            cell.setText(calendar == null ? "" : String.valueOf(day));
            cell.setContentDescription(calendar == null ? null : calendar.toString()); // yyyyMMdd
            boolean isSelected = calendar != null && calendar.equals(selected);
            cell.setBackgroundColor(isSelected ? Color.rgb(0xE8, 0x5D, 0x75) : Color.TRANSPARENT);
            cell.setTextColor(isSelected ? Color.WHITE : calendar != null && calendar.equals(today()) ? Color.rgb(0xE8, 0x5D, 0x75) : Color.DKGRAY);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        for (int i = 0; i < monthPager.getChildCount(); i++) {
            bind((LinearLayout) monthPager.getChildAt(i));
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private static int position(int year, int month) {
        return (year - FIRST_YEAR) * 12 + month - 1;
    }

    private static int yearOf(int position) {
        return FIRST_YEAR + position / 12;
    }

    private static int monthOf(int position) {
        return position % 12 + 1;
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    /** Today until a day is chosen. */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** Every month shows six weeks here already. */
    public void setAllMode() {
    }

    /** A tap selects one day, which is the only mode here. */
    public void setSelectDefaultMode() {
    }

    public void scrollToPre(boolean smoothScroll) {
        monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, smoothScroll);
    }

    public void scrollToNext(boolean smoothScroll) {
        monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, smoothScroll);
    }

    /** Shows the month of the day and selects it. */
    public void scrollToCalendar(int year, int month, int day) {
        showMonths(year, month);
        select(new Calendar(year, month, day), false);
    }

    public void scrollToCurrent() {
        Calendar today = today();
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    /** Twelve years around year; tapping one goes back to the months, showing that year. */
    public void showYearSelectLayout(int year) {
        yearGrid.removeAllViews();
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int col = 0; col < 3; col++) {
                final int shown = year - 4 + row * 3 + col;
                TextView cell = cell(String.valueOf(shown));
                cell.setTextColor(shown == year ? Color.rgb(0xE8, 0x5D, 0x75) : Color.DKGRAY);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int month = monthOf(monthPager.getCurrentItem());
                        boolean sameYear = shown == yearOf(monthPager.getCurrentItem());
                        if (yearListener != null && !sameYear) {
                            yearListener.onYearChange(shown);
                        }
                        showMonths(shown, month);
                        if (monthListener != null && sameYear) {
                            monthListener.onMonthChange(shown, month); // the pager did not move, so say it here
                        }
                    }
                });
                line.addView(cell);
            }
            yearGrid.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 3 * cellHeight / 2));
        }
        monthPager.setVisibility(GONE);
        yearGrid.setVisibility(VISIBLE);
    }

    /** The month grid at year/month (the year grid closes); a new month tells the month listener. */
    private void showMonths(int year, int month) {
        yearGrid.setVisibility(GONE);
        monthPager.setVisibility(VISIBLE);
        monthPager.setCurrentItem(position(year, month), false);
    }
}
