/*
 * Holds initiator and receiver ids as Strings plus an int match pool.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

/**
 * 视频速配普通速配
 */
public class VideoSpeedMatchEntity implements Serializable {
    public String initiativeId;
    public String receiverId;
    public int matchPool;

}
