/*
 * Carries call permission results for video and voice, each as its own nested bean in a public
 * field, so callers check the two call kinds separately.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class CallPermissionsRespone extends BaseBean {

    public CallPermissionBean video;
    public CallPermissionBean voice;

    /**
     * Permission data for one call kind: a pay sum, a description, an online flag and a status
     * string. The fields are private behind plain getters and setters that store values unchanged,
     * with no checks.
     */
    public static class CallPermissionBean {
        private int chatPaySum;
        private String description;
        private int online;
        private String status;

        public int getChatPaySum() {
            return chatPaySum;
        }

        public String getDescription() {
            return description;
        }

        public int getOnline() {
            return online;
        }

        public String getStatus() {
            return status;
        }

        public void setChatPaySum(int chatPaySum) {
            this.chatPaySum = chatPaySum;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
