package com.quatatec.plus.statistic.util;

import com.quatatec.lib_component_common.util.ToastUtils;

/**
 * Short toast with a text.
 */
public class ToastUtil {

    public static void show(String text) {
        ToastUtils.show(text);
    }
}
