package com.cybetra.yami.ui.chatroom.model;

import java.io.Serializable;

/**
 * The room's flower game: allowed (isPermission 1), running a change (isChange 1) since changeTime
 * for changeTimeConfig seconds.
 */
public class FlowerSwitchBean implements Serializable {
    public int isPermission;
    public int isChange;
    public long changeTime;
    public int changeTimeConfig;

    public int getIsPermission() {
        return isPermission;
    }

    public int getIsChange() {
        return isChange;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public int getChangeTimeConfig() {
        return changeTimeConfig;
    }
}
