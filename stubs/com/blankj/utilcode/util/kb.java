// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.ToastUtils, obfuscated kb): shows a toast on the
// main thread: b(text) short, a(text) long, h(resId) short from a string resource.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class kb {
    private kb() {
    }

    public static void b(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void a(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void h(int resId) {
        show(sb.a().getString(resId), Toast.LENGTH_SHORT);
    }

    private static void show(final CharSequence text, final int duration) {
        if (text == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(sb.a(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
