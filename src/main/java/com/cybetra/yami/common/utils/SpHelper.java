package com.cybetra.yami.common.utils;

/**
 * PrefUtils under the name these callers use.
 */
public class SpHelper extends PrefUtils {
}
