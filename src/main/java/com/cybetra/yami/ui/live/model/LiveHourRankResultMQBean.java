/*
 * Wraps an hourly rank result in a content object: the rank type, the avatar and nickname shown
 * with it, and the rank.
 */
package com.cybetra.yami.ui.live.model;

/**
 * Live-room MQ: hourly rank result for the anchor (rankType 1 = this room).
 */
public class LiveHourRankResultMQBean implements java.io.Serializable {
    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements java.io.Serializable {
        public int rankType;
        public String headPortraitUrl;
        public String nickName;
        public int rank;

        public int getRankType() {
            return rankType;
        }

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * The rank comes back exactly as received; whether it starts at 0 or 1 is decided by the
         * sender.
         */
        public int getRank() {
            return rank;
        }
    }
}
