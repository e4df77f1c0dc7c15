package com.quatatec.lib_component_common.common.util;

import com.quatatec.lib_component_common.util.StringUtils;

/**
 * 数量格式化
 */
public class NumberFormatUtils {

    /**
     * Counts in 万/亿 units, as StringUtils.formatCount.
     */
    public static String formatCount(long number) {
        return StringUtils.formatCount(number);
    }
}
