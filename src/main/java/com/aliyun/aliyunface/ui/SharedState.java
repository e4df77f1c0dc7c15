/*
 * Static strings shared across the package; lastValue starts empty, while first and second start
 * null.
 */
package com.aliyun.aliyunface.ui;

public class SharedState {
    public static String first;
    public static String lastValue = "";
    public static String second;
}
