package com.cybetra.yami.ui.chatroom.presenter

/**
 * Answer of a follow request; result "1" when it went through.
 */
interface AddFollowCallback {
    fun onAddFollowSuccess(result: String?)
    fun onAddFollowFailed(errMsg: String?)
}
