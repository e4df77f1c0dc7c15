package com.cybetra.yami.ui.live.model;

/**
 * Live-room MQ: the anchor switched the room's games on (1) or off (0).
 */
public class LiveGameSwitchMQBean implements java.io.Serializable {
    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements java.io.Serializable {
        public int gameSwitch;

        public int getGameSwitch() {
            return gameSwitch;
        }
    }
}
