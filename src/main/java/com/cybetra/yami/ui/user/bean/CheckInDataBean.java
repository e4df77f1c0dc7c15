package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

import java.util.List;

/**
 * Check-in calendar: consecutive days signed, whether signed today (1) and the day list.
 */
public class CheckInDataBean extends BaseBean {
    private int seriesSignIn;
    private int userSignIn;
    private List<SignInItem> signInList;

    public int getSeriesSignIn() {
        return seriesSignIn;
    }

    public int getUserSignIn() {
        return userSignIn;
    }

    public List<SignInItem> getSignInList() {
        return signInList;
    }

    /** One day of the calendar. */
    public static class SignInItem extends BaseBean {
        private int signInId;
        private int bonusNum;

        public int getSignInId() {
            return signInId;
        }

        public int getBonusNum() {
            return bonusNum;
        }
    }
}
