package com.cybetra.yami.common.scheme.ui.browserHelp;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

/**
 * The "sonic" JavaScript object of a browser page. It keeps the page's session client, launch
 * intent and fragment manager; the code names no methods that pages call on it.
 */
public class SonicJsInterface {

    private final BrowserHelper browserHelper;
    private final Intent intent;
    private final FragmentManager fragmentManager;

    public SonicJsInterface(BrowserHelper browserHelper, Intent intent, FragmentManager fragmentManager) {
        this.browserHelper = browserHelper;
        this.intent = intent;
        this.fragmentManager = fragmentManager;
    }
}
