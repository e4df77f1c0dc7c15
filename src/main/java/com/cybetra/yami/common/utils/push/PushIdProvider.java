package com.cybetra.yami.common.utils.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送ID：设备在推送服务上的注册ID，以及与之绑定的用户
 */
public class PushIdProvider {
    private static final PushIdProvider instance = new PushIdProvider();
    private String customerId;

    public static PushIdProvider getInstance() {
        return instance;
    }

    public String getPushId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    /**
     * Remembers which user this device's pushes are for; null when logged out.
     */
    public void bindUser(Context context, String customerId) {
        this.customerId = customerId;
    }
}
