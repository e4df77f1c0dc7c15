package com.cybetra.yami.ui.user.utils;

import com.cybetra.yami.R;

/**
 * Level badge backgrounds: one colour per band of ten levels (0-9, 10-19, 20-29, 30 and up).
 */
public class CustomerLevelUtils {

    public static int getLevelBgRes(int level) {
        if (level < 10) {
            return R.drawable.bg_customer_level_1;
        } else if (level < 20) {
            return R.drawable.bg_customer_level_2;
        } else if (level < 30) {
            return R.drawable.bg_customer_level_3;
        }
        return R.drawable.bg_customer_level_4;
    }
}
