// Stand-in for PictureSelector (com.luck.picture.lib), a media picker UI: screen helper under its obfuscated name (a = dp to px).
package com.luck.picture.lib.l;

import android.content.Context;

public final class k_2 {
    private k_2() {
    }

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
