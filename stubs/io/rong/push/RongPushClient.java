// Stand-in for RongCloud Push (io.rong.push.RongPushClient): plain stand-in; the push config is
// kept and nothing is sent or received.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static volatile PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public enum ConversationType {
        PRIVATE, GROUP, SYSTEM, PUSH_SERVICE
    }
}
