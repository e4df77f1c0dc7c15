/*
 * Wraps the new contest popularity in a content object; content stays null if the payload has
 * none.
 */
package com.cybetra.yami.ui.live.model;

/**
 * Live-room MQ: the room's contest popularity changed.
 */
public class BiSaiHuoliMQBean implements java.io.Serializable {
    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements java.io.Serializable {
        public long popularity;

        public long getPopularity() {
            return popularity;
        }
    }
}
