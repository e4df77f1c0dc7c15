// Stand-in for PictureSelector (com.luck.picture.lib), a media picker UI: the preview's look under its obfuscated name (a(context) = the default look).
package com.luck.picture.lib.style;

import android.content.Context;

public class c_2 {
    public static c_2 a(Context context) {
        return new c_2();
    }
}
