/*
 * Holds the id, avatar url and display name of the user shown on a left-side gift row, each read
 * and set through plain accessors; being Serializable, it can be put into a Bundle.
 */
package com.cybetra.yami.ui.msg.bean;

import java.io.Serializable;

/**
 * Sender or receiver shown on a left-side gift row.
 */
public class LeftGiftUserBean implements Serializable {
    private String customerId;
    private String userAvatarUrl;
    private String userName;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
