package com.cybetra.yami.common.scheme.ui.vas_sonic;

import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * A session's client. As the session's cache client it supplies stored page data
 * (getCacheData, by default from the client it wraps); bound to a session it answers the
 * WebView's request for the session's page from that data, or with null to let the WebView load
 * it from the network.
 */
public class SonicSessionClient {

    private final SonicSessionClient delegate;
    protected SonicRequest request;

    public SonicSessionClient() {
        this(null);
    }

    public SonicSessionClient(SonicSessionClient delegate) {
        this.delegate = delegate;
    }

    void bindRequest(SonicRequest request) {
        this.request = request;
    }

    public String getCacheData(SonicRequest sonicRequest) {
        return delegate != null ? delegate.getCacheData(sonicRequest) : null;
    }

    public void notifyPageFinished(String url) {
    }

    public Object interceptRequest(String url) {
        if (request == null || url == null || !url.equals(request.getUrl())) {
            return null;
        }
        SonicSessionClient cache = request.getConfig() != null ? request.getConfig().sonicClient : null;
        String data = cache != null ? cache.getCacheData(request) : null;
        if (data == null) {
            return null;
        }
        return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8)));
    }
}
