/*
 * Groups the data for a one-to-one conversation: both sides' profiles, a block status, a meet
 * status, two double limits and intimacy progress. Unlike most beans here, it does not extend
 * BaseBean.
 */
package com.cybetra.yami.ui.msg.bean;

public class ConversationUserInfo {

    public UserInfo customer;
    public UserInfo targetCustomer;
    public int blackStatus;
    public int systemMeetStatus;
    public double voiceIntimacyLimit;
    public double chatImageLimit;
    public IntimacyDetail intimacyDetail;


    /**
     * Intimacy progress: the current level and its name, current experience, and the level and
     * experience of the next step.
     */
    public static class IntimacyDetail {
        public int intimacyLevel;
        public String levelName;
        public double experience;
        public int nextLevel;
        public double nextExperience;
    }

    public static class UserInfo {
        public String customerId;
        public String headUrl;
        public String nickName;
        public String signName;
        public String[] customerExtInfoList;
        public int identityStatus;
        public int isLivingAuth;
        //0：女，1：男
        public int customerSex;
    }
}
