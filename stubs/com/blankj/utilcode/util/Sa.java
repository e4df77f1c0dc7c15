// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.SizeUtils, obfuscated Sa): a(dp) = px, rounded.
package com.blankj.utilcode.util;

public final class Sa {
    private Sa() {
    }

    public static int a(float dp) {
        return (int) (dp * sb.a().getResources().getDisplayMetrics().density + 0.5f);
    }
}
