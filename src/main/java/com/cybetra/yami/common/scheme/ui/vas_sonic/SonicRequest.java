/*
 * Holds one page session's url and settings and pairs it with a session client. bindClient stores
 * the client and hands it this request, so the client's interceptRequest can match the session's
 * url.
 */
package com.cybetra.yami.common.scheme.ui.vas_sonic;

/**
 * One page session: its url, its settings and the client bound to the page's WebView.
 */
public class SonicRequest {

    private final String url;
    private final SonicSessionConfig config;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    public SonicRequest(String url, SonicSessionConfig config) {
        this.url = url;
        this.config = config;
    }

    public String getUrl() {
        return url;
    }

    public SonicSessionConfig getConfig() {
        return config;
    }

    public void bindClient(SonicSessionClient client) {
        this.sessionClient = client;
        client.bindRequest(this);
    }

    public SonicSessionClient getSessionClient() {
        // After destroy this returns null, even if a client is bound again later.
        return destroyed ? null : sessionClient;
    }

    public void destroy() {
        destroyed = true;
        sessionClient = null;
    }
}
