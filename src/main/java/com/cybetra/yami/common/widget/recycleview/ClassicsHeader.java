package com.cybetra.yami.common.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's default pull-to-refresh header: the refresh layout's classic header.
 */
public class ClassicsHeader extends com.scwang.smartrefresh.layout.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
