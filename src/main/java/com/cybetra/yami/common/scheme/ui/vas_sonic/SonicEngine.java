package com.cybetra.yami.common.scheme.ui.vas_sonic;

import com.cybetra.yami.common.scheme.ui.browserHelp.SonicRuntimeImpl;

/**
 * Creates the page session of a browser screen. Pages are loaded by the WebView itself; a session
 * serves a page from its cache client only where that client holds data for it.
 */
public class SonicEngine {

    private static SonicEngine instance;

    private final SonicRuntimeImpl runtime;
    private final SonicConfig config;

    private SonicEngine(SonicRuntimeImpl runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized SonicEngine init(SonicRuntimeImpl runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime, config);
        }
        return instance;
    }

    public static synchronized SonicEngine getInstance() {
        return instance;
    }

    public SonicRequest createSession(String url, SonicSessionConfig sessionConfig) {
        return new SonicRequest(url, sessionConfig);
    }
}
