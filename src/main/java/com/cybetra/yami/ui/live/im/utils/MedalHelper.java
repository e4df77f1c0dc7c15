package com.cybetra.yami.ui.live.im.utils;

import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.ui.user.bean.User;
import com.quatatec.lib_component_common.im.SendUserBean;

/**
 * The fan medal the user wears in the live room open now, and the user as a room message sender.
 */
public class MedalHelper {
    private static String wearMedalUrl = "";
    private static String wearMedalName = "";

    public static void setWearMedal(String medalUrl, String medalName) {
        wearMedalUrl = medalUrl;
        wearMedalName = medalName;
    }

    public static String getWearMedalUrl() {
        return wearMedalUrl;
    }

    public static String getWearMedalName() {
        return wearMedalName;
    }

    public static SendUserBean getCurrentUser() {
        SendUserBean sender = new SendUserBean();
        User user = LoginManager.getUser();
        if (user != null) {
            sender.name = user.nickName;
            sender.customerId = user.customerId;
            sender.uid = user.uid;
        }
        return sender;
    }
}
