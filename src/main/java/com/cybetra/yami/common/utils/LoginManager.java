package com.cybetra.yami.common.utils;

import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.ui.home.bean.CustomerCenterBean;
import com.cybetra.yami.ui.user.bean.User;

/**
 * UserSession under the name these callers use, with the further names they call.
 */
public class LoginManager extends UserSession {

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean hasLoginUser() {
        return isLoggedIn();
    }

    public static User getUser() {
        return getCurrentUser();
    }

    public static User getUserInfo() {
        return getCurrentUser();
    }

    public static String getUserId() {
        return getCustomerId();
    }

    public static String getAvatar() {
        return getHeadUrl();
    }

    public static int getGender() {
        return getCustomerSex();
    }

    public static CustomerCenterBean getCustomerCenter() {
        return getCachedCustomerCenter();
    }

    /**
     * The user's wealth level as last fetched into the IM user entity; 0 before it is known.
     */
    public static int getUserLevel() {
        UserEntity entity = RongImHelper.getUserEntity();
        return entity != null ? entity.getWealthLevel() : 0;
    }
}
