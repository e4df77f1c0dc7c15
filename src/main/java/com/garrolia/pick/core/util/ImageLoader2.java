package com.garrolia.pick.core.util;

import com.quatatec.lib_component_common.util.ImageLoader;

/**
 * ImageLoader under the name these callers use.
 */
public class ImageLoader2 extends ImageLoader {
}
