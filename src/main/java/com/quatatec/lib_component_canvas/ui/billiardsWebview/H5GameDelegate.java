package com.quatatec.lib_component_canvas.ui.billiardsWebview;

/**
 * Receives what the H5 game page reports (event name, its data, a code), e.g. "gameReady".
 */
public interface H5GameDelegate {
    void handlerGameH5CallBack(String event, String data, int code);
}
