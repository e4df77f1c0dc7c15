/*
 * Static helpers for room requests made outside any presenter: each builds a string map, sends it
 * as a JSON body and binds the call through a fresh LifecycleSubscriber. Results go back through a
 * nullable AddFollowCallback or a lambda, and unfollowRoom sends its request with a bare
 * HttpCallback and reports nothing to its caller. follow turns the caller's current follow state
 * into the status code that followUser sends.
 */
package com.cybetra.yami.ui.chatroom.presenter

import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean
import com.cybetra.yami.common.http.LifecycleSubscriber

/**
 * Room requests made without a screen: follow a user, the room's member list, leave a room.
 */
class FollowPresenter {

    companion object {

        /**
         * Follows customerId, or unfollows when isFollow is 1 (already followed).
         */
        fun follow(customerId: String?, isFollow: Int?, callback: AddFollowCallback?) {
            // isFollow 1 maps to status 2 (unfollow); null or any other value maps to 1 (follow).
            // A null customerId is sent as an empty id.
            followUser(customerId ?: "", if (isFollow == 1) 2 else 1, callback)
        }

        /** status 1 follows, 2 unfollows. */
        fun followUser(customerId: String, status: Int, callback: AddFollowCallback?) {
            val params = HashMap<String, String>()
            params["targetCustomerId"] = customerId
            params["status"] = "$status"
            // Success always reports "1" whatever the server body holds; failure passes the server
            // message straight through.
            LifecycleSubscriber().bindUntilDestroy(ApiClient.getOrderApi().attentionUser(ApiClient.createStringJsonBody(params)), object : HttpCallback<Any?>() {
                override fun onSuccess(data: Any?) {
                    callback?.onAddFollowSuccess("1")
                }

                override fun onFailure(message: String, code: Int) {
                    callback?.onAddFollowFailed(message)
                }
            })
        }

        /** Loads the members of room roomId; a failure gives null. */
        fun refresh(roomId: String, onResult: (List<FamilyMembersListBean>?) -> Unit) {
            val params = HashMap<String, String>()
            params["chatRoomId"] = roomId
            params["type"] = "2"
            params["pageIndex"] = "1"
            // Only the first page of at most 200 members is asked for, so a larger room's list
            // stops at 200.
            params["pageSize"] = "200"
            LifecycleSubscriber().bindUntilDestroy(ApiClient.getLiveApi().getChatRoomMembers(ApiClient.createStringJsonBody(params)), object : HttpCallback<List<FamilyMembersListBean>?>() {
                override fun onSuccess(list: List<FamilyMembersListBean>?) {
                    onResult(list)
                }

                override fun onFailure(message: String, code: Int) {
                    // A failure gives null, which callers must tell apart from an empty member
                    // list.
                    onResult(null)
                }
            })
        }

        /** Tells the server the user left room roomId. */
        fun unfollowRoom(roomId: String?) {
            val params = HashMap<String, String>()
            // A null roomId still sends the request, with an empty id.
            params["chatRoomId"] = roomId.orEmpty()
            LifecycleSubscriber().bindUntilDestroy(ApiClient.getLiveApi().quitRoom(ApiClient.createStringJsonBody(params)), HttpCallback<Any?>())
        }
    }
}
