// Stand-in for RongCloud Push (io.rong.push.pushconfig.PushConfig): the vendor push settings the
// app hands to RongPushClient; kept only, no vendor push runs.
package io.rong.push.pushconfig;

import java.util.HashMap;
import java.util.Map;

public class PushConfig {
    private final Map<String, String> settings;

    private PushConfig(Map<String, String> settings) {
        this.settings = settings;
    }

    public static class Builder {
        private final Map<String, String> settings = new HashMap<>();

        public Builder enableMiPush(String appId, String appKey) {
            settings.put("mi", appId + "/" + appKey);
            return this;
        }

        public Builder enableHWPush(boolean enabled) {
            settings.put("hw", String.valueOf(enabled));
            return this;
        }

        public Builder enableVivoPush(boolean enabled) {
            settings.put("vivo", String.valueOf(enabled));
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            settings.put("meizu", appId + "/" + appKey);
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            settings.put("oppo", appKey + "/" + appSecret);
            return this;
        }

        public PushConfig build() {
            return new PushConfig(new HashMap<>(settings));
        }
    }
}
