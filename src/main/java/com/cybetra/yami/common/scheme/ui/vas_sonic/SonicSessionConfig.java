package com.cybetra.yami.common.scheme.ui.vas_sonic;

/**
 * Settings of one page session: the cache client asked for stored page data and the factory of
 * request handlers.
 */
public class SonicSessionConfig {
    public boolean localServerEnabled;
    public SonicSessionClient sonicClient;
    public SonicIntentFactory sonicFactory;

    public static class Builder {
        private final SonicSessionConfig config = new SonicSessionConfig();

        public Builder setLocalServerEnabled(boolean enabled) {
            config.localServerEnabled = enabled;
            return this;
        }

        public Builder setSonicClient(SonicSessionClient client) {
            config.sonicClient = client;
            return this;
        }

        public Builder setSonicFactory(SonicIntentFactory factory) {
            config.sonicFactory = factory;
            return this;
        }

        public SonicSessionConfig build() {
            return config;
        }
    }
}
