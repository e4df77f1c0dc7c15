// Stand-in for the Aliyun real-person face verification SDK (ZIM): its display helper under the obfuscated name com.aliyun.aliyunface.camera.a.d_2;
// a(context, dp) = dp in pixels.
package com.aliyun.aliyunface.camera.a;

import android.content.Context;

public class d_2 {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
