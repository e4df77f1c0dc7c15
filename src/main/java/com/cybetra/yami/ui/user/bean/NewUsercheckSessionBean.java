/*
 * Holds the start-up check: whether the stored token passed and whether the user is new.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * Start-up session check (user-info/start-up/check).
 */
public class NewUsercheckSessionBean extends BaseBean {
    /**
     * Both booleans stay false when never set.
     */
    private boolean tokenCheck;
    private boolean newUser;

    public boolean isTokenCheck() {
        return tokenCheck;
    }

    public void setTokenCheck(boolean tokenCheck) {
        this.tokenCheck = tokenCheck;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
