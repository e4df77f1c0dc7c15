package com.cybetra.yami.common.utils;

/**
 * The screen helpers of DensityUtils under the name these callers use.
 */
public class ScreenUtils2 extends DensityUtils {
}
