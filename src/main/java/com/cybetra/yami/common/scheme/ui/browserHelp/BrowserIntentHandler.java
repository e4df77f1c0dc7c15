package com.cybetra.yami.common.scheme.ui.browserHelp;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.cybetra.yami.common.scheme.ui.vas_sonic.SonicRequest;
import com.cybetra.yami.common.scheme.ui.vas_sonic.SonicRequestHandler;

/**
 * Request handler of a browser page, tied to the activity showing it.
 */
public class BrowserIntentHandler extends SonicRequestHandler {

    private final FragmentActivity activity;

    public BrowserIntentHandler(FragmentActivity activity, SonicRequest request, Intent intent) {
        super(request, intent);
        this.activity = activity;
    }
}
