// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.TimeUtils, obfuscated hb): a(format) = the current
// time formatted, b() = the current time in ms.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

public final class hb {
    private hb() {
    }

    public static String a(DateFormat format) {
        return format.format(new Date());
    }

    public static long b() {
        return System.currentTimeMillis();
    }
}
