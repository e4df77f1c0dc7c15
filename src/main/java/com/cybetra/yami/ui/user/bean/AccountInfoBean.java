/*
 * Holds the user's red-diamond balance as the server reports it, kept as a string.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * Red-diamond account (account/diamonds/info).
 */
public class AccountInfoBean extends BaseBean {
    /**
     * Stored as a string; nothing here parses it as a number.
     */
    private String currentDiamonds;

    public String getCurrentDiamonds() {
        return currentDiamonds;
    }

    public void setCurrentDiamonds(String currentDiamonds) {
        this.currentDiamonds = currentDiamonds;
    }
}
