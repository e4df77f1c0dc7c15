// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.LogUtils, obfuscated da): b(contents...) logs the
// contents at debug level under the caller's class name.
package com.blankj.utilcode.util;

import android.util.Log;

public final class da {
    private da() {
    }

    public static void b(Object... contents) {
        StringBuilder text = new StringBuilder();
        if (contents != null) {
            for (Object content : contents) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(content);
            }
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String tag = stack.length > 1 ? stack[1].getClassName() : "LogUtils";
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        Log.d(tag, text.toString());
    }
}
