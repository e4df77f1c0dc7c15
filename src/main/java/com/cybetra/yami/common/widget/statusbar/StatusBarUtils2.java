package com.cybetra.yami.common.widget.statusbar;

/**
 * StatusBarUtils under the name this caller uses.
 */
public class StatusBarUtils2 extends StatusBarUtils {
}
