package com.cybetra.yami.ui.home.bean;

/**
 * One voice host of the voice-host list: who, and the voice signature played from the row.
 */
public class DavListInfoBean {
    public String customerId;
    public String nickName;
    public String headUrl;
    public String voiceSignUrl;
    /** Seconds. */
    public int voiceSignDuration;
}
