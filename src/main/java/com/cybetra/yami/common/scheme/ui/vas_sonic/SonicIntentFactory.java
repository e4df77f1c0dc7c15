package com.cybetra.yami.common.scheme.ui.vas_sonic;

import android.content.Intent;

/**
 * Makes the handler for an intent raised by a session's page.
 */
public class SonicIntentFactory {

    public SonicRequestHandler createRequestHandler(SonicRequest sonicRequest, Intent intent) {
        return new SonicRequestHandler(sonicRequest, intent);
    }
}
