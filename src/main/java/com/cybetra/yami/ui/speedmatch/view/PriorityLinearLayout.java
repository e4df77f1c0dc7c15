/*
 * A plain LinearLayout subclass: its three constructors pass straight to the superclass and
 * nothing is overridden, so it lays out exactly like a LinearLayout.
 */
package com.cybetra.yami.ui.speedmatch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout row (name plus tags) used in layouts.
 */
public class PriorityLinearLayout extends LinearLayout {
    public PriorityLinearLayout(Context context) {
        super(context);
    }

    public PriorityLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriorityLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
