/*
 * Gathers the string keys for cached login, profile, customer-center, last-login-time,
 * notification and bizCode values, so that code storing a value and code reading it back use one
 * spelling of each key.
 */
package com.cybetra.yami.ui.user.utils;

public class CacheKeys {
    /**
     * 登录信息
     */
    public static final String USER_BEAN_CACHE = "AUTH_USERBEAN_CACHE";
    /**
     * 大V信息缓存
     */
    public static final String DAV_INFO_CACHE = "AUTH_DAVINFOBEAN_CACHE";
    /**
     * 客服中心信息缓存
     */
    public static final String CUSTOMER_CENTER_CACHE = "AUTH_CUSTOMERCENTERBEAN_CACHE";
    /**
     * 最后一次登录时间缓存
     */
    public static final String LAST_LOGIN_TIME_CACHE = "LAST_LOGIN_TIME_CACHE";
    /**
     * 是否允许接受消息通知
     */
    public static final String HIDE_MESSAGE_NOTIFY = "HIDE_MESSAGE_NOTIFY";

    /**
     * 推荐/新人的缓存bizCode
     */
    public static final String HOT_CONTESTS_BIZ_CODE = "HOT_CONTESTS_BIZ_CODE";
}
