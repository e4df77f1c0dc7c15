package com.cybetra.yami.common.utils.transparentvideo;

/**
 * 播放动画相关的监听器
 */
public interface TransparentVideoListener {

    /**
     * 开始播放气泡动画时回调
     */
    void onStart(String msg);

    /**
     * 播放过程发生异常时回调
     */
    void onError(String msg, String foldName);

    /**
     * 动画播放停止时回调
     */
    void onInfo(String msg, String foldName);
}
