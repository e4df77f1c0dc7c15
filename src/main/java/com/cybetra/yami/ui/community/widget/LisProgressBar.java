/*
 * SeekBar that users cannot drag. It reports each visibility change to an optional IntCallback
 * that is registered through setProgressBarVisibility.
 */
package com.cybetra.yami.ui.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.cybetra.yami.dynamic.callback.IntCallback;

public class LisProgressBar extends SeekBar {
    IntCallback visibilityListener;

    public LisProgressBar(Context context) {
        super(context);
    }

    public LisProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LisProgressBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // android.view.View
    protected void onVisibilityChanged(@NonNull View view, int i) {
        super.onVisibilityChanged(view, i);
        IntCallback intCallback = this.visibilityListener;
        if (intCallback != null) {
            intCallback.onIndexSelected(i);
        }
    }

    public void setProgressBarVisibility(IntCallback intCallback) {
        this.visibilityListener = intCallback;
    }

    @Override // android.widget.AbsSeekBar, android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
