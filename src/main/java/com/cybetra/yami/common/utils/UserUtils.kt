package com.cybetra.yami.common.utils

import com.cybetra.yami.ui.user.bean.User
import com.quatatec.lib_component_common.util.EventBusUtils

/**
 * The signed-in user as these callers ask for it; everything is read from UserSession.
 */
object UserUtils {

    @JvmStatic
    val isLogin: Boolean
        get() = UserSession.isLoggedIn()

    @JvmStatic
    fun isLoggedIn(): Boolean = UserSession.isLoggedIn()

    @JvmStatic
    fun getUser() = UserSession.getCurrentUser()

    @JvmStatic
    fun getUserInfo() = UserSession.getCurrentUser()

    @JvmStatic
    fun getCustomerId() = UserSession.getCustomerId()

    @JvmStatic
    fun getUserId() = UserSession.getCustomerId()

    @JvmStatic
    fun getCurrentUserId() = UserSession.getCustomerId()

    @JvmStatic
    fun getUid() = UserSession.getUid()

    @JvmStatic
    fun getSex(): Int = UserSession.getCustomerSex()

    @JvmStatic
    fun getGender(): Int = UserSession.getCustomerSex()

    /**
     * The room cover a new chat room starts with: the user's avatar.
     */
    @JvmStatic
    fun getUserRoomInfo() = UserSession.getHeadUrl()

    @JvmStatic
    fun saveUser(user: User?) {
        UserSession.saveUser(user!!)
    }

    /**
     * After a login: the user is read again and the medal info refreshed, as the code-login
     * screen does.
     */
    @JvmStatic
    fun onLoginSuccess() {
        UserSession.refreshUserInfo()
        EventBusUtils.postEventWithObject("ON_REFRESH_MEDAL_INFO", "refresh_medal_info")
    }
}
