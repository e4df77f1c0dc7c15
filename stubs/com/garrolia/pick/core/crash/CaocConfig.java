// Stand-in for CustomActivityOnCrash's config (CaocConfig and its Builder, repackaged and called
// through obfuscated names by App.initAppComponents): apply() installs an uncaught-exception
// handler that restarts the app at the configured activity, at most once per minimum interval,
// then hands the exception on to the handler that was there before.
package com.garrolia.pick.core.crash;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class CaocConfig {
    boolean enabled = true;
    int minTimeBetweenCrashesMs = 3000;
    Class<?> restartActivity;

    /** Builder: a(int) background mode, a(boolean) error details, b(boolean) enabled,
     * c(boolean) restart button, d(boolean) track activities, b(int) minimum time between
     * crashes, a(Integer) error drawable, b(Class) restart activity, a() apply. */
    public static class b_2 {
        private final CaocConfig config = new CaocConfig();

        public static b_2 b() {
            return new b_2();
        }

        public b_2 a(int backgroundMode) {
            return this;
        }

        public b_2 a(boolean showErrorDetails) {
            return this;
        }

        public b_2 b(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public b_2 c(boolean showRestartButton) {
            return this;
        }

        public b_2 d(boolean trackActivities) {
            return this;
        }

        public b_2 b(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public b_2 a(Integer errorDrawable) {
            return this;
        }

        public b_2 b(Class<?> restartActivity) {
            config.restartActivity = restartActivity;
            return this;
        }

        public void a() {
            final CaocConfig cfg = config;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                try {
                    Context context = currentApplication();
                    if (cfg.enabled && cfg.restartActivity != null && context != null) {
                        SharedPreferences sp = context.getSharedPreferences("caoc_config", Context.MODE_PRIVATE);
                        long now = System.currentTimeMillis();
                        // A crash soon after the last one is not restarted again, so a crash at
                        // start-up cannot loop.
                        if (now - sp.getLong("last_crash_timestamp", 0L) >= cfg.minTimeBetweenCrashesMs) {
                            sp.edit().putLong("last_crash_timestamp", now).commit();
                            Intent intent = new Intent(context, cfg.restartActivity);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        }
                    }
                } catch (Throwable ignored) {
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            });
        }

        private static Context currentApplication() {
            try {
                return (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
