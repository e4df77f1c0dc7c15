package com.cybetra.yami.ui.home.bean;

import java.io.Serializable;

/**
 * A room page view (start or end) for page statistics: which room, from which page.
 */
public class RoomViewPageBean implements Serializable {
    public int roomType;
    public String roomId;
    public String sourcePage;

    public RoomViewPageBean(int roomType) {
        this.roomType = roomType;
    }
}
