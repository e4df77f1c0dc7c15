// Stand-in for RongCloud RTC (cn.rongcloud.rtc.api.RCRTCConfig): RTC settings handed to the
// RongCallClient stand-in, which keeps them; no RTC engine runs.
package cn.rongcloud.rtc.api;

public class RCRTCConfig {
    public static class Builder {
        private boolean autoReconnect = true;

        public static Builder create() {
            return new Builder();
        }

        public Builder enableAutoReconnect(boolean enabled) {
            autoReconnect = enabled;
            return this;
        }
    }
}
