/*
 * Holds one room's three task flags. Every flag starts false, meaning not done, and each has a
 * getter and a setter, so the flags can change one at a time.
 */
package com.cybetra.yami.ui.live.model;

/**
 * Which of today's room tasks (chat, share, watch time) are already done, per room.
 */
public class DailyTaskBean implements java.io.Serializable {
    public boolean taskChat;
    public boolean taskShare;
    public boolean taskLookTime;

    public boolean isTaskChat() {
        return taskChat;
    }

    /**
     * Changing one flag leaves the other two as they were.
     */
    public void setTaskChat(boolean taskChat) {
        this.taskChat = taskChat;
    }

    public boolean isTaskShare() {
        return taskShare;
    }

    public void setTaskShare(boolean taskShare) {
        this.taskShare = taskShare;
    }

    public boolean isTaskLookTime() {
        return taskLookTime;
    }

    public void setTaskLookTime(boolean taskLookTime) {
        this.taskLookTime = taskLookTime;
    }
}
