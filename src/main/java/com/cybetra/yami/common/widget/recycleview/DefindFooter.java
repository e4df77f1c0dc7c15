package com.cybetra.yami.common.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The app's default load-more footer: the refresh layout's classic footer.
 */
public class DefindFooter extends ClassicsFooter {

    public DefindFooter(Context context) {
        super(context);
    }

    public DefindFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
