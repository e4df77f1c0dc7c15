// Stand-in for Logger (com.orhanobut.logger.Logger): t(tag) gives a printer that logs under that tag;
// e(message, args...) logs the formatted message at error level.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static Printer t(String tag) {
        return new Printer(tag == null ? "PRETTY_LOGGER" : tag);
    }

    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void e(String message, Object... args) {
            Log.e(tag, args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args));
        }
    }
}
