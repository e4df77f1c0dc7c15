/*
 * Drives the family settings screen: each action starts either an HTTP request through ApiClient
 * or a RongIM group-conversation call, and hands the reply to a small callback class of this
 * package that updates the view.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.chat.message.RongImHelper
import com.cybetra.yami.family.contract.FamilySettingView
import com.cybetra.yami.ui.user.utils.ConversationMuteStore
import io.rong.imlib.model.Conversation
import java.util.HashMap

class FamilyInfoPresenter : BasePresenter<FamilySettingView.FamilyInfoView>(), FamilySettingView.FamilyInfoActions {

    /**
     * Fetches the family center for familyId; FamilyHomeCallback shows it, or null on failure.
     */
    override fun clearFamilyName(familyId: String?) {
        subscribe2(ApiClient.getOrderApi().getFamilyCenter(familyId), FamilyHomeCallback(this))
    }

    /**
     * On success NotificationStatusCallback stores the inverse of muted, which saveFamilySettings
     * reads back.
     */
    override fun setFamilyNotice(targetId: String, muted: Boolean) {
        RongImHelper.setNotificationStatus(Conversation.ConversationType.GROUP, targetId, muted, NotificationStatusCallback(this, targetId, muted))
    }

    override fun updateFamilyNotice(familyId: String?, familyHeadUrl: String?) {
        val params = HashMap<String, String>()
        params["familyId"] = familyId.orEmpty()
        params["familyHeadUrl"] = familyHeadUrl.orEmpty()
        val json = ApiClient.createStringJsonBody(params)
        LogUtils.print("fu_fu", params.toString())
        subscribe2(ApiClient.getOrderApi().setFamilyHeadUrl(json), SilentSuccessCallback())
    }

    override fun dissolveFamily(targetId: String) {
        // ConversationTopCallback sets the notify switch from the conversation's pinned flag.
        RongImHelper.getConversation(Conversation.ConversationType.GROUP, targetId, ConversationTopCallback(this))
    }

    /**
     * Reads only the local store: after setFamilyNotice(id, true) the store holds false, so this
     * calls setPrivate(true).
     */
    override fun saveFamilySettings(targetId: String) {
        view.setPrivate(!ConversationMuteStore.instance.isMuted(targetId))
    }

    override fun quitFamily(targetId: String) {
        val orderApi = ApiClient.getOrderApi()
        // targetId is not sent; it is only the group whose local conversation is removed after a
        // successful quit.
        subscribe2(orderApi.quitFamily(), ConversationJoinCallback(this, targetId))
    }

    override fun setFamilyFlag(targetId: String, muted: Boolean) {
        // ConversationMuteCallback then mirrors muted into the allow-join switch.
        RongImHelper.setConversationTop(Conversation.ConversationType.GROUP, targetId, muted, ConversationMuteCallback(this, targetId, muted))
    }

    override fun updateFamilyName(familyId: String?) {
        val params = HashMap<String, String>()
        params["familyId"] = familyId.orEmpty()
        params["familyName"] = "fufufuuffu"
        val json = ApiClient.createStringJsonBody(params)
        LogUtils.print("fu_fu", params.toString())
        subscribe2(ApiClient.getOrderApi().setFamilyName(json), ToastOnlyCallback())
    }

    companion object {
        // Gives the callbacks of this package access to the protected view.
        @JvmStatic
        fun viewOf(presenter: FamilyInfoPresenter) = presenter.view
    }
}
