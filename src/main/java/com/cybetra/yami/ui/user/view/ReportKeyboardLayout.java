package com.cybetra.yami.ui.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Watches the soft keyboard; while it is up the given spacer view takes its height, so the input
 * above stays visible.
 */
public class ReportKeyboardLayout extends FrameLayout {
    final Context context;
    int windowBottom;
    int keyboardHeight;
    int lastKeyboardHeight = -1;
    private View spacer;

    public ReportKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    public void setView(View view) {
        this.spacer = view;
    }

    void onKeyboardChanged(int height, boolean shown) {
        if (spacer != null) {
            ViewGroup.LayoutParams params = spacer.getLayoutParams();
            params.height = shown ? height : 0;
            spacer.setLayoutParams(params);
        }
    }
}
