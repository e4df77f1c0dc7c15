package com.cybetra.yami.common.scheme.ui.browserHelp;

import android.content.Context;

/**
 * What the page session engine needs from the app: its context.
 */
public class SonicRuntimeImpl {

    private final Context context;

    public SonicRuntimeImpl(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
