package com.garrolia.pick.core.util;

import com.quatatec.lib_component_common.util.ToastUtils;

/**
 * ToastUtils under the name these callers use.
 */
public class ToastHelper extends ToastUtils {
}
