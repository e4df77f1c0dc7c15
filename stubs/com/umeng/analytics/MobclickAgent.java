// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent). Records page sessions in
// memory only; nothing leaves the process.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;
    private static int resumed;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        if (resumed > 0) resumed--;
    }
}
