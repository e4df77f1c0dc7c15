package com.cybetra.yami.scheme.util;

import android.util.Base64;

/**
 * Base64 编码
 */
public class Base64Utils {

    /**
     * flags are android.util.Base64 flags, e.g. Base64.NO_WRAP.
     */
    public static String encode(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
