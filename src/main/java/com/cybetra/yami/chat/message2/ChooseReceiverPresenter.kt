/*
 * Loads receiver candidates for a group. loadMembers sends the family member request for group
 * type 2 and the chat room member request for type 3, and does nothing for any other type. Each
 * request's callback returns the results to the view with the page number it was given.
 */
package com.cybetra.yami.chat.message2

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.chat.contract.ChooseReceiverContract

class ChooseReceiverPresenter : BasePresenter<ChooseReceiverContract.View>(), ChooseReceiverContract.Presenter {

    private fun loadFamilyMembers(targetId: String?, pageNum: Int) {
        val params: MutableMap<String, String?> = HashMap()
        // Only the family id is sent, so the page number is simply echoed back to the view by the
        // callback.
        params["familyId"] = targetId ?: ""
        val requestBody = ApiClient.createStringJsonBody(params)
        LogUtils.log("fu_fu", params.toString())
        subscribe(ApiClient.api().getFamilyMembers(requestBody), FamilyMembersCallback(this, pageNum))
    }

    private fun loadChatRoomMembers(targetId: String?, pageNum: Int) {
        val params: MutableMap<String, String?> = HashMap()
        params["chatRoomId"] = targetId ?: ""
        // Chat room members are fetched 20 per page, and a null target becomes an empty id.
        params["type"] = "2"
        params["pageIndex"] = pageNum.toString()
        params["pageSize"] = "20"
        val requestBody = ApiClient.createStringJsonBody(params)
        LogUtils.log("fu_fu", params.toString())
        subscribe(ApiClient.liveApi().getChatRoomMembers(requestBody), ChatRoomMembersCallback(this, pageNum))
    }

    override fun loadMembers(targetId: String?, groupType: Int, pageNum: Int) {
        if (groupType == 2) {
            loadFamilyMembers(targetId, pageNum)
        } else if (groupType == 3) {
            loadChatRoomMembers(targetId, pageNum)
        }
    }
}
