/*
 * Captures a view or activity into a static bitmap and makes a smaller, blurred copy of it. Each
 * capture frees the old bitmaps first and then reads the view's drawing cache. If that throws, it
 * draws the view onto a new RGB_565 bitmap instead. Callers must capture before calling
 * getBlurredBitmap and call clearBitmaps to free both bitmaps.
 */
package com.cybetra.yami.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

public class ViewSnapshot {

    private static final float SCALE_FACTOR = 0.4F;
    private static final float BLUR_RADIUS = 3.5F;


    private static boolean blurEnabled = false;

    private static Bitmap rawBitmap;  //截屏的原位图
    private static Bitmap blurredBitmap;  //模糊处理后的位图

    /**
     * 设置是否需要对背景进行模糊处理,默认false
     */
    public static void setBlurEnabled(boolean enabled){
        blurEnabled = enabled;
    }

    public static boolean getBlurEnabled(){
        return blurEnabled;
    }


    /**
     * 将cache的位图设置为空之前,将bitmap和模糊bitmap完全回收掉
     */
    public static void clearBitmaps() {
        try {
            if (rawBitmap != null) {
                rawBitmap.recycle();
                System.gc();
                rawBitmap = null;
            }

            if (blurredBitmap != null) {
                blurredBitmap.recycle();
                System.gc();
                blurredBitmap = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap getBlurredBitmap(){
        if (rawBitmap == null){
            Log.i("", "tab_bg == null");
            blurEnabled = false;
            return null;
        }
        blurEnabled = true;
        // Each call blurs again, and blurBitmap recycles the bitmap returned last time, so an
        // earlier result must not be used after this.
        blurBitmap(rawBitmap);

        return blurredBitmap;
    }

    /**
     * 通过视图截图的方式获取当前的截图,设置给bitmap缓存位图
     */
    public static void captureDrawingCache(View view) {
        if (rawBitmap != null) {
            clearBitmaps();
        }

        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap cache = view.getDrawingCache();
            // The copy keeps the capture alive after destroyDrawingCache frees the cache bitmap.
            rawBitmap = cache.copy(cache.getConfig(), false);
            view.destroyDrawingCache();

        } catch (Exception e) {
            e.printStackTrace();
            // A null drawing cache makes cache.copy throw, which leads to this fallback.
            drawViewToBitmap(view);
        }
    }


    //进行位图的模糊处理
    public static void blurBitmap(Bitmap raw) {
        // 只回收上一次的模糊位图,原位图还要用于本次模糊
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }

        try {
            // Example: a 1080x1920 capture is scaled to 432x768 and then blurred with radius 3,
            // because the int cast truncates 3.5.
            blurredBitmap = Bitmap.createScaledBitmap(raw, Math.round(raw.getWidth() * SCALE_FACTOR),
                    Math.round(raw.getHeight() * SCALE_FACTOR), false);
            blurredBitmap = BlurUtils.blur(blurredBitmap, (int) BLUR_RADIUS, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //将视图绘制到新建的位图中
    public static void drawViewToBitmap(View view) {
        if (rawBitmap != null) {
            clearBitmaps();
        }

        try {
            // A view with zero width or height makes this throw, and rawBitmap stays null after
            // the clear above.
            rawBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(rawBitmap);
            view.draw(canvas);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void captureActivity(Activity activity) {
        if (rawBitmap != null) {
            clearBitmaps();
        }

        View decorview = activity.getWindow().getDecorView();
        try {
            decorview.setDrawingCacheEnabled(true);
            decorview.buildDrawingCache();
            rawBitmap = decorview.getDrawingCache();

            Rect outRect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

            int width = DisplayUtils.getScreenWidth(activity);
            int height = DisplayUtils.getScreenHeight((Context) activity);
            // Crops the cache from its top-left corner to the screen size; if the cache is smaller
            // than the screen this throws and the decor view is drawn instead.
            rawBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, width, height);
            decorview.destroyDrawingCache();

        } catch (Exception e) {
            e.printStackTrace();
            drawViewToBitmap(decorview);
        }
    }


}
