package com.cybetra.yami.ui.live.model;

/**
 * Red packets of the room the viewer may still open.
 */
public class WaitReceiveRedpInfoBean implements java.io.Serializable {
    public String redPackageId;
    public int waitCount;
    public long openTime;
}
