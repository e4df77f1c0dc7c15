package com.quatatec.plus.statistic.display;

import android.content.Context;

/** dp to px with the context's display density. */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
