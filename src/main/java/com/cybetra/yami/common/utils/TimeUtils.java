package com.cybetra.yami.common.utils;

/**
 * TimeFormatUtils under the name these callers use.
 */
public class TimeUtils extends TimeFormatUtils {
}
