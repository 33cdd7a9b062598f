package com.kkmai.shopai.imageselector.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Relative time of a message (epoch seconds, as the server sends them): "刚刚" under a minute,
 * then "n分钟前", "n小时前", "n天前" up to 30 days, and older the date "yyyy-MM-dd".
 */
public class DateUtils {

    public static String getTimeDifference(long time) {
        long seconds = System.currentTimeMillis() / 1000 - time;
        if (seconds < 60) {
            return "刚刚";
        }
        if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        }
        if (seconds < 24 * 3600) {
            return seconds / 3600 + "小时前";
        }
        if (seconds < 30 * 24 * 3600) {
            return seconds / (24 * 3600) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time * 1000L));
    }
}
