package com.cybetra.yami.ui.msg.bean;

import java.util.List;

/**
 * The chat's two users and intimacy (as in ConversationUserInfo) with every level and what it
 * unlocks.
 */
public class IntimacyLevelBean extends ConversationUserInfo {
    public List<Level> customerIntimacyList;

    public static class Level {
        public int intimacyLevel;
        public String levelName;
        public double experience;
        public String description;
    }
}
