package com.cybetra.yami.ui.live.model;

/**
 * Result of reporting a daily task (taskType "1" chat, "2" share, "3" watch time).
 */
public class DailyTaskResultBean implements java.io.Serializable {
    public boolean participationResult;
    public String taskType;

    public boolean isParticipationResult() {
        return participationResult;
    }

    public String getTaskType() {
        return taskType;
    }
}
