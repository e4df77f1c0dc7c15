package com.cybetra.yami.ui.home.bean;

import java.util.HashMap;

/**
 * Online status by customer id (user-info/online/status).
 */
public class OnlineStatusBean {
    public HashMap<String, Integer> onlineStatus;
}
