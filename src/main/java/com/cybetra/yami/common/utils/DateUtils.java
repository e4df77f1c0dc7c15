package com.cybetra.yami.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text: today's date, a date in a pattern, durations, and spans between the server's
 * "yyyy-MM-dd HH:mm:ss" times.
 */
public class DateUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String today() {
        return format(new Date(), "yyyy-MM-dd");
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * A duration in seconds as "mm:ss", or "H:mm:ss" from an hour on.
     */
    public static String formatTime(long seconds) {
        return TimeUtil.formatSeconds(seconds);
    }

    public static String formatDuration(long seconds) {
        return TimeUtil.formatSeconds(seconds);
    }

    private static long parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            return new SimpleDateFormat(SERVER_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static String words(long millis) {
        long seconds = Math.max(0, millis / 1000);
        if (seconds < 60) {
            return seconds + "秒";
        }
        if (seconds < 3600) {
            return seconds / 60 + "分钟";
        }
        return seconds / 3600 + "小时";
    }

    /**
     * Time from start to end in the largest whole unit (秒/分钟/小时); "" when either can't be read.
     */
    public static String formatTimeSpan(String start, String end) {
        long from = parse(start);
        long to = parse(end);
        return from < 0 || to < 0 ? "" : words(to - from);
    }

    /**
     * Time left until expireTime in the largest whole unit; "" once it has passed or can't be read.
     */
    public static String formatExpireTime(String expireTime) {
        long expire = parse(expireTime);
        long left = expire - System.currentTimeMillis();
        return expire < 0 || left <= 0 ? "" : words(left);
    }
}
