/*
 * Sonic session client for the browser fragment that wraps an existing session client and serves
 * no cached page data.
 */
package com.cybetra.yami.common.xh5;

import com.cybetra.yami.common.scheme.ui.vas_sonic.SonicRequest;
import com.cybetra.yami.common.scheme.ui.vas_sonic.SonicSessionClient;

/** Sonic优化 : 是否使用缓存数据 */
class XBrowserSonicClient extends SonicSessionClient{
    final XBrowserFragment fragment;

    XBrowserSonicClient(XBrowserFragment fragment, SonicSessionClient sonicSessionClient) {
        super(sonicSessionClient);
        this.fragment = fragment;
    }

    @Override
    public String getCacheData(SonicRequest sonicRequest) {
        // Returning null means no cached data is offered for any request.
        return null;
    }
}
