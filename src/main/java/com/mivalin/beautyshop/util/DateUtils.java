package com.mivalin.beautyshop.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers. Times from the server are epoch seconds, so longToString takes seconds, while
 * stringToLong, getCurrentMillis and stampToDate work in milliseconds (callers divide by 1000 or
 * multiply by 1000 between the two).
 */
public class DateUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /** Epoch seconds as text in the given format. */
    public static String longToString(long time, String format) {
        return new SimpleDateFormat(format).format(new Date(time * 1000L));
    }

    /** Text in the given format as epoch milliseconds; 0 when it does not parse. */
    public static long stringToLong(String s, String format) {
        try {
            return new SimpleDateFormat(format).parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String dateToString(Date d, String format) {
        return new SimpleDateFormat(format).format(d);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time plus the given hours, in the same format. */
    public static String addDate(String date, int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stringToLong(date, FULL));
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return dateToString(calendar.getTime(), FULL);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as epoch milliseconds in a number string ("0" when it does not parse). */
    public static String dateToStamp(String s) {
        return String.valueOf(stringToLong(s, FULL));
    }

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String stampToDate(long stamp) {
        return dateToString(new Date(stamp), FULL);
    }

    /** Seconds left as "HH:mm:ss" (the pay count-down). */
    public static String formatLongToTimeStr(long l) {
        long hour = l / 3600;
        long minute = l % 3600 / 60;
        long second = l % 60;
        return thanTen((int) hour) + ":" + thanTen((int) minute) + ":" + thanTen((int) second);
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return dateToString(new Date(), FULL);
    }

    /** Every day of the month (month 1-12) as "yyyy-MM-dd". */
    public static List<String> getDayListOfMonth(int year, int month) {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            list.add(year + "-" + thanTen(month) + "-" + thanTen(day));
        }
        return list;
    }

    /** Two digits at least: 5 gives "05". */
    public static String thanTen(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }
}
