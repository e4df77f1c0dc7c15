package com.quatatec.plus.statistic.tools;

import com.quatatec.plus.statistic.util.ToastUtil;

/**
 * Short toast with a text.
 */
public class ToastHelper {

    public static void show(String text) {
        ToastUtil.show(text);
    }
}
