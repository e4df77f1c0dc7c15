/*
 * Carries a contest winner notice inside a content object: the contest code, period, notice text
 * and winner nickname, plus a loadingConfig flag. Each field is read through a plain getter.
 */
package com.cybetra.yami.ui.live.model;

/**
 * Live-room MQ: a contest (bizCode competition/qualifying) winner notice; notice holds "@%" where the nickname goes.
 */
public class BiSaiWinMQBean implements java.io.Serializable {
    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements java.io.Serializable {
        public boolean loadingConfig;
        public String bizCode;
        public String period;
        public String notice;
        public String nickName;

        public boolean isLoadingConfig() {
            return loadingConfig;
        }

        public String getBizCode() {
            return bizCode;
        }

        public String getPeriod() {
            return period;
        }

        /**
         * Returns the template exactly as received; putting the nickname in place of the marker is
         * left to the caller.
         */
        public String getNotice() {
            return notice;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
