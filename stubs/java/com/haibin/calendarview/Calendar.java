// Stands in for CalendarView 3.x's Calendar bean (com.haibin.calendarview); not that library.
package com.haibin.calendarview;

import android.os.Build;

/** One day: year, month (1-12) and day, with its Chinese lunar-calendar name. */
public class Calendar {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private final int year;
    private final int month;
    private final int day;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Every day the view shows can be chosen. */
    public boolean isAvailable() {
        return true;
    }

    /** No day carries a scheme (mark) here. */
    public String getScheme() {
        return null;
    }

    public boolean hasScheme() {
        return false;
    }

    /** Local midnight of this day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** The lunar day ("初五"), or the lunar month's name on its first day; empty before Android 7. */
    public String getLunar() {
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
        lunar.setTimeInMillis(getTimeInMillis() + 12 * 3600 * 1000L);
        int lunarDay = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            String name = LUNAR_MONTHS[lunar.get(android.icu.util.ChineseCalendar.MONTH)];
            return lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + name : name;
        }
        if (lunarDay == 10 || lunarDay == 20 || lunarDay == 30) {
            return lunarDay == 10 ? "初十" : lunarDay == 20 ? "二十" : "三十";
        }
        return LUNAR_TENS[lunarDay / 10] + DIGITS[lunarDay % 10];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    /** yyyyMMdd */
    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }
}
