package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;
import com.cybetra.yami.ui.user.bean.CheckInDataBean;

import java.util.List;

/**
 * Daily check-in state (sign/signInlet): consecutive days signed, whether today is signed (1),
 * the calendar days and, after a check-in, the coins it gave.
 */
public class SignInEntity extends BaseBean {
    public int seriesSignIn;
    public int userSignIn;
    public int bonusNum;
    public List<CheckInDataBean.SignInItem> signInList;
}
