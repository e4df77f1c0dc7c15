package com.cybetra.yami.helper.click;

import com.quatatec.lib_component_common.util.ClickThrottle;

/**
 * Drops a click that follows the last accepted one too closely, while the filter is enabled.
 */
public class ClickFilter {

    private static boolean filterEnabled = true;

    public static void setFilterEnabled(boolean enabled) {
        filterEnabled = enabled;
    }

    public static boolean isFastClick() {
        return filterEnabled && ClickThrottle.isFastClick();
    }
}
