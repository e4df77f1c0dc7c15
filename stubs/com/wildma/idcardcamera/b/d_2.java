// Stand-in for the IDCardCamera library's screen helper (com.wildma.idcardcamera.b.d_2, obfuscated):
// b(context) = screen width in pixels.
package com.wildma.idcardcamera.b;

import android.content.Context;

public class d_2 {
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
