/*
 * ImageSpan that can center its image on the text line. For ALIGN_BOTTOM and ALIGN_BASELINE it
 * defers to ImageSpan. For any other alignment, such as ALIGN_CENTER, getSize reshapes the line's
 * font metrics around the drawable, and draw places the image midway between the line's top and
 * bottom. Both paths use the drawable's current bounds.
 */
package com.quatatec.lib_component_common.textUtilsLib.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;

/**
 * 图片居中对齐
 */
public class VerticalAlignImageSpan extends ImageSpan {

    /**
     *  居中对齐
     */
    public static final int ALIGN_CENTER = 2;

    /**
     * Constructors without an alignment take ImageSpan's default, ALIGN_BOTTOM, so centering needs
     * an alignment argument.
     */
    public VerticalAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mVerticalAlignment == ALIGN_BOTTOM || mVerticalAlignment == ALIGN_BASELINE){
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }else {
            Drawable drawable = getDrawable();
            canvas.save();
            // 计算y的坐标，让图片居中
            int transY = (bottom - top - drawable.getBounds().bottom)/2 + top;
            // Example: top 0, bottom 60 and a drawable whose bounds end at 40 give transY 10,
            // leaving 10 pixels above and below; save and restore keep this translation out of
            // later drawing.
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mVerticalAlignment == ALIGN_BOTTOM || mVerticalAlignment == ALIGN_BASELINE){
            return super.getSize(paint, text, start, end, fm);
        }else {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                int top = drHeight / 2 - (fontHeight / 4);
                int bottom = drHeight / 2 + (fontHeight / 4);

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            return rect.right;
        }
    }

    public VerticalAlignImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public VerticalAlignImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public VerticalAlignImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public VerticalAlignImageSpan(Drawable drawable, String source) {
        super(drawable, source);
    }

    public VerticalAlignImageSpan(Drawable drawable, String source, int verticalAlignment) {
        super(drawable, source, verticalAlignment);
    }

    public VerticalAlignImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public VerticalAlignImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public VerticalAlignImageSpan(Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    public VerticalAlignImageSpan(Context context, @DrawableRes int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
}
