// Stand-in for ImmersionBar (com.gyf.immersionbar) under its obfuscated name k_2: a(fragment) = with(fragment),
// f(activity) = whether the activity's window shows a navigation bar.
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;

public final class k_2 {
    private k_2() {
    }

    public static ImmersionBar a(Fragment fragment) {
        return ImmersionBar.with(fragment);
    }

    public static boolean f(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.isVisible(WindowInsets.Type.navigationBars())
                && insets.getInsets(WindowInsets.Type.navigationBars()).bottom > 0;
    }
}
