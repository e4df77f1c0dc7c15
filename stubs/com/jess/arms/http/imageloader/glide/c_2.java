// Stand-in for MVPArms's generated Glide entry (GlideArms, obfuscated c_2): a(context) = the Glide singleton
// (the served Glide library).
package com.jess.arms.http.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class c_2 {
    private c_2() {
    }

    public static Glide a(Context context) {
        return Glide.get(context);
    }
}
