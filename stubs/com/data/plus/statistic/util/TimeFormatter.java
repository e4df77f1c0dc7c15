// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.util.TimeFormatter).
package com.data.plus.statistic.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
