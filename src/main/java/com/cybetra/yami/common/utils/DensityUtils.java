/*
 * Static size and device helpers. Every dp, screen and bar figure comes from the given context's
 * resources, or from the system's resources when the context is null. The int and float overloads
 * and the alias names all end in dp2px(Context, float), getScreenHeight or dimen. Only the tab
 * double-tap check keeps static state: the last tab tapped and the time of that tap.
 */
package com.cybetra.yami.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyveno.littlesweet.share.ShareHelper;

/**
 * Screen and size helpers: dp/sp to px, screen and bar sizes, and a few device checks.
 * ScreenUtils and DisplayUtils are this class under their callers' names.
 */
public class DensityUtils {

    private static final long TAB_DOUBLE_TAP_MS = 500;
    private static int lastTabPosition = -1;
    private static long lastTabTapTime;

    private static DisplayMetrics metrics(Context context) {
        // Resources.getSystem() lets the overloads without a context work when no context is at
        // hand.
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating, to round to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, which gives 28 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float sp2px(float sp) {
        // Uses the system's scaledDensity and is not rounded, so the result can be fractional.
        return sp * metrics(null).scaledDensity;
    }

    public static int dp2px(int dp) {
        return dp2px(null, (float) dp);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(null, (float) dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static float sp2px(int sp) {
        return sp2px((float) sp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeight() {
        return metrics(null).heightPixels;
    }

    public static int getHeight() {
        return getScreenHeight();
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    private static int dimen(Context context, String name) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier gives 0 when the platform has no such dimen, and 0 px is returned in that
        // case.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /**
     * The view's own width: measured now when it has not been laid out yet.
     */
    public static int getViewWidth(View view) {
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        // An UNSPECIFIED spec lets the view take the width it wants. This changes its measured
        // size but does not lay it out.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    public static boolean hasCamera(Context context) {
        // FEATURE_CAMERA_ANY counts a camera facing either way or an external one.
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isCameraAvailable(Context context) {
        return hasCamera(context);
    }

    public static boolean isQqInstalled(Context context) {
        return ShareHelper.INSTANCE.isQqInstalled(context);
    }

    public static boolean isWeChatInstalled(Context context) {
        return ShareHelper.INSTANCE.isWeChatInstalled(context);
    }

    public static boolean isWxInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    /**
     * True for the second tap on the same tab within TAB_DOUBLE_TAP_MS.
     */
    public static boolean shouldRefreshTab(int position) {
        // elapsedRealtime is not moved by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        // For example, taps on tab 2 at 1000 ms and 1300 ms give true. lastTabPosition then goes
        // to -1, so a tap at 1500 ms starts a new pair and gives false.
        boolean doubleTap = position == lastTabPosition && now - lastTabTapTime < TAB_DOUBLE_TAP_MS;
        lastTabPosition = doubleTap ? -1 : position;
        // The time is updated on every tap, so only two taps in a row on the same tab count as a
        // double tap.
        lastTabTapTime = now;
        return doubleTap;
    }

    /**
     * A screen going to the background takes its soft keyboard down with it.
     */
    public static void onActivityPaused(Activity activity) {
        // There is nothing to hide when no view has focus.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
