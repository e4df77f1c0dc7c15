// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.user.UserInfoManager): the same
// state as h.UserInfoManager.
package com.data.plus.statistic.user;

public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return com.data.plus.statistic.h.UserInfoManager.getInstance().getUserInfo();
    }
}
