package com.cybetra.yami.common.scheme.ui.vas_sonic;

import android.content.Intent;

/**
 * Handles an intent raised by a session's page.
 */
public class SonicRequestHandler {

    protected final SonicRequest request;
    protected final Intent intent;

    public SonicRequestHandler(SonicRequest request, Intent intent) {
        this.request = request;
        this.intent = intent;
    }
}
