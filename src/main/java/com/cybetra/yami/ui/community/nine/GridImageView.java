/*
 * Image view for grid cells with corners rounded to 6 dp, converted to pixels; it clears its
 * drawable when detached so the image is not held while the view is off the window.
 */
package com.cybetra.yami.ui.community.nine;

import android.content.Context;
import android.util.AttributeSet;

import com.garrolia.pick.core.widget.radius.RadiusImageView;
import com.cybetra.yami.common.utils.ScreenUtils;

public class GridImageView extends RadiusImageView {

    public GridImageView(Context context) {
        this(context,null);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadius(ScreenUtils.dp2px(6));
    }

    /**
     * 从窗口移除时清除图片
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setImageDrawable(null);
    }
}
