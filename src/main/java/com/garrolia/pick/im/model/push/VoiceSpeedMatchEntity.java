/*
 * Holds String initiator and receiver ids and an int match pool in public fields.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

/**
 * 语音速配普通速配
 */
public class VoiceSpeedMatchEntity implements Serializable {
    public String initiativeId;
    public String receiverId;
    public int matchPool;
}
