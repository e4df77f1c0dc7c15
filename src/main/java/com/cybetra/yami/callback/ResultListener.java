/*
 * Callback contract with two notifications: the operation was cancelled, or it completed.
 */
package com.cybetra.yami.callback;

public interface ResultListener {

    /**
     * 回调 取消
     */
    void onCancel();

    /**
     * 完成回调
     */
    void onComplete();
}
