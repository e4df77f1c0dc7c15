/*
 * Forwards text straight to the common ToastUtils.show, keeping no state of its own.
 */
package com.quatatec.plus.statistic.hint;

import com.quatatec.lib_component_common.util.ToastUtils;

/** Short toast. */
public final class Toaster {
    private Toaster() {
    }

    public static void show(String text) {
        ToastUtils.show(text);
    }
}
