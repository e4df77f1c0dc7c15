/*
 * A FrameLayout that measures to zero height while hidden and, while showing, gives its children
 * an exact height set through setPanelHeight. setShowing only flips the flag, so a caller must
 * request a layout before the new size takes effect.
 */
package com.cybetra.yami.ui.chatroom.view.fragment.pannel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 弹窗面板布局，显示时按设定的面板高度测量
 */

public class PanelFrameLayout extends FrameLayout {

    private boolean showing;
    private int panelHeight;

    public PanelFrameLayout(Context context) {
        super(context);
    }

    public PanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While showing, the parent's height spec is replaced: a panelHeight of 300 px gives
        // exactly 300 px whatever the parent offered, and 0 gives an empty panel.
        if (showing) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(panelHeight, MeasureSpec.EXACTLY));
        } else {
            // While hidden, the current width is kept and the children are not measured at all.
            setMeasuredDimension(getWidth(), 0);
        }
    }

    public void setPanelHeight(int height) {
        this.panelHeight = height;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
