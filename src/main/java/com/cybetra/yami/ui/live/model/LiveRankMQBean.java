/*
 * Wraps the anchor's live rank and value, both updated together, in a content object.
 */
package com.cybetra.yami.ui.live.model;

/**
 * Live-room MQ: the anchor's current rank and contribution value.
 */
public class LiveRankMQBean implements java.io.Serializable {
    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements java.io.Serializable {
        /**
         * A String here, unlike the int rankType in LiveHourRankResultMQBean, so it must be
         * compared as text.
         */
        public String rankType;
        public int rank;
        public long value;

        public String getRankType() {
            return rankType;
        }

        public int getRank() {
            return rank;
        }

        public long getValue() {
            return value;
        }
    }
}
