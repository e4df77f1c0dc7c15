package com.cybetra.yami.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message and list times from a millisecond timestamp: "HH:mm" today, "MM-dd HH:mm" earlier this
 * year, "yyyy-MM-dd" before that. TimeUtils is this class under its callers' name.
 */
public class TimeFormatUtils {

    public static String formatTime(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatMessageTime(long timeMillis) {
        return formatTime(timeMillis);
    }
}
