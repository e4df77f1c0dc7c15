package com.cybetra.yami.common.xh5;

import android.content.Intent;

import com.cybetra.yami.common.scheme.ui.browserHelp.BrowserIntentHandler;
import com.cybetra.yami.common.scheme.ui.vas_sonic.SonicIntentFactory;
import com.cybetra.yami.common.scheme.ui.vas_sonic.SonicRequest;
import com.cybetra.yami.common.scheme.ui.vas_sonic.SonicRequestHandler;

/** Sonic优化 : 创建请求处理器 */
class XBrowserSonicFactory extends SonicIntentFactory {
    final XBrowserFragment fragment;

    XBrowserSonicFactory(XBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public SonicRequestHandler createRequestHandler(SonicRequest sonicRequest, Intent intent) {
        // activity is read on each call, so the handler gets whatever activity the fragment
        // holds at that moment, which may be null.
        return new BrowserIntentHandler(fragment.activity, sonicRequest, intent);
    }
}
