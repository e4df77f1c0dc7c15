/*
 * Listener told when a risk check starts and when it finishes.
 */
package com.cybetra.yami.risk.callback;

/**
 * 风控检测回调接口
 * 
 */
public interface RiskCallback {
    public void onStart();

    /**
     * 风控检测完成
     */
    public void onFinish();
}
