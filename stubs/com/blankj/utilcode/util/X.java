// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.KeyboardUtils, obfuscated X): e(activity) = whether
// the soft keyboard is showing (the decor view's visible frame is shorter than its root by more than the
// bars), a(view) hides the soft keyboard.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class X {
    private X() {
    }

    public static boolean e(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int hidden = decor.getRootView().getHeight() - visible.bottom;
        int bars = 0;
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            bars = activity.getResources().getDimensionPixelSize(id);
        }
        return hidden > bars + 200;
    }

    public static void a(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
