package com.garrolia.pick.im.model.privatechat;

/**
 * Description: 引导音视频通话实体
 */

public class GuideCallEntity {
    /**
     * Three separate texts with no defaults, so each may be null independently.
     */
    public String content;      // 通知消息
    public String voiceContent; // 引导语音通话消息
    public String videoContent; // 引导视频通话消息
}
