// Stand-in for Luban (top.zibin.luban), image compression: Luban under its obfuscated name (a(context) = with(context)).
package top.zibin.luban;

import android.content.Context;

public final class j_2 {
    private j_2() {
    }

    public static Luban.Builder a(Context context) {
        return Luban.with(context);
    }
}
