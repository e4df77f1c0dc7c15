package com.cybetra.yami.common.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Untitled dialog shown in the middle of the screen around the content view it is given.
 */
public class BaseCenterDialog extends Dialog {

    public BaseCenterDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
