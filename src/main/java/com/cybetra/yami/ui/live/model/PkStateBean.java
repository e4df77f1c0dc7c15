package com.cybetra.yami.ui.live.model;

/**
 * The PK state of the room (pkState 0 none, 1 running, 2 punishment) with both sides' values.
 */
public class PkStateBean implements java.io.Serializable {
    public int pkState;
    public String pkId;
    public String otherRoomId;
    public String otherNickName;
    public String otherHeadUrl;
    public long ourValue;
    public long otherValue;
    public long endTime;
}
