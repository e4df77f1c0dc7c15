package com.cybetra.yami.common.scheme.ui.vas_sonic;

/**
 * Engine-wide settings of the page session engine (none are set by the app).
 */
public class SonicConfig {

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
