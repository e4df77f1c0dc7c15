/*
 * Holds the reply to one check-in: the consecutive-day count and the bonus it granted.
 * SignInContract.View.showCheckInSuccessDialog receives it.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * Result of a daily check-in.
 */
public class CheckInResultBean extends BaseBean {
    private int seriesSignIn;
    private int bonusNum;

    public int getSeriesSignIn() {
        return seriesSignIn;
    }

    public void setSeriesSignIn(int seriesSignIn) {
        this.seriesSignIn = seriesSignIn;
    }

    public int getBonusNum() {
        return bonusNum;
    }

    public void setBonusNum(int bonusNum) {
        this.bonusNum = bonusNum;
    }
}
