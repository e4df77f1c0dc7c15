// Stand-in for ImmersionBar (com.gyf.immersionbar): sets the system bars of an activity's or dialog
// fragment's window. with(...) picks the window; f(bool) lays the content under transparent bars,
// h(colorRes) colours the navigation bar, n(bool) hides the navigation bar, l() applies the set-up.
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final Window window;
    private final Activity activity;
    private boolean fullScreen;
    private Integer navigationBarColor;
    private boolean hideNavigationBar;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    /**
     * Builds a new object on each call, whereas the library keeps one instance per activity or
     * fragment and returns it again.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.requireActivity();
        Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
        return new ImmersionBar(activity, dialog != null && dialog.getWindow() != null ? dialog.getWindow() : activity.getWindow());
    }

    public ImmersionBar f(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ImmersionBar h(int navigationBarColorRes) {
        navigationBarColor = ContextCompat.getColor(activity, navigationBarColorRes);
        return this;
    }

    public ImmersionBar n(boolean hideNavigationBar) {
        this.hideNavigationBar = hideNavigationBar;
        return this;
    }

    public void l() {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.setStatusBarColor(Color.TRANSPARENT);
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
        if (hideNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
