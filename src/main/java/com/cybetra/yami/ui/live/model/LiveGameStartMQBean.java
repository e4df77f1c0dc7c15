/*
 * Wraps a game event in a content object that holds the event code, the game id and the player
 * list. Each member has an id, a nickname, an avatar and a result. Only some fields have getters:
 * gameId and the member fields other than customerId are read as public fields.
 */
package com.cybetra.yami.ui.live.model;

import java.util.List;

/**
 * Live-room MQ: a two-player live game starts (event 1), finishes (2), asks to join (3) or reloads (4).
 */
public class LiveGameStartMQBean implements java.io.Serializable {
    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements java.io.Serializable {
        public int event;
        public String gameId;
        public List<MemberBean> members;

        public int getEvent() {
            return event;
        }

        /**
         * Null when the payload has no members, so check before iterating.
         */
        public List<MemberBean> getMembers() {
            return members;
        }
    }

    public static class MemberBean implements java.io.Serializable {
        public String customerId;
        public String nickName;
        public String headPortraitUrl;
        public int result;

        public String getCustomerId() {
            return customerId;
        }
    }
}
