/*
 * Holds a room's entry welcome message: the vehicle animation link and name, and the entering
 * user, all read through getters only.
 */
package com.quatatec.lib_component_common.im;

/**
 * 进场欢迎消息（座驾）
 */
public class MessageWelcomeBean extends BaseBean {

    public String vcarUrl;
    public String vcarName;
    public SendUserBean sendUser;

    public String getVcarUrl() {
        return vcarUrl;
    }

    public String getVcarName() {
        return vcarName;
    }

    public SendUserBean getSendUser() {
        return sendUser;
    }
}
