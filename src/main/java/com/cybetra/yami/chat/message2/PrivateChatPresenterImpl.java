/*
 * Presenter for private-chat settings. It turns each view action into either a Rong IM client call
 * on a PRIVATE conversation or an HTTP request wrapped with subscribe2. Each result goes to a
 * dedicated callback that holds this presenter. Request bodies are JSON built from a string map
 * keyed by targetCustomerId.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.contract.UserSettingsContract;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 私聊设置Presenter
 */
public class PrivateChatPresenterImpl extends BasePresenter<UserSettingsContract.UserSettingsView>
        implements UserSettingsContract.UserSettingsCallback {

    @Override
    public void clearPrivateChat(String targetId) {
        // Clearing starts by fetching the conversation, and the follow-up work happens in
        // ConversationTopCallback.
        RongImHelper.getConversation(Conversation.ConversationType.PRIVATE, targetId, new ConversationTopCallback(this));
    }

    @Override
    public void loadUserRelation(String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetCustomerId", uid);
        RequestBody body = ApiClient.createStringJsonBody(params);
        // uid is sent as targetCustomerId and is also given to ConversationStateSubscriber.
        subscribe2(ApiClient.getLiveApi().l(body), new ConversationStateSubscriber(this, uid));
    }

    @Override
    public void setConversationTop(String targetId, boolean isTop) {
        // ConversationRefreshCallback receives targetId along with this presenter.
        RongImHelper.setConversationTop(Conversation.ConversationType.PRIVATE, targetId, isTop, new ConversationRefreshCallback(this, targetId));
    }

    @Override
    public void checkChatStatus(String uid, String targetCustomerId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetCustomerId", targetCustomerId);
        RequestBody body = ApiClient.createStringJsonBody(params);
        subscribe2(ApiClient.getOrderApi().L(body), new BlackStatusCallback(this));
    }

    @Override
    public void loadFriendInfo(String uid) {
        subscribe2(ApiClient.getOrderApi().i(uid), new UserInfoCallback(this));
    }

    @Override
    public void blockUser(String uid, String targetCustomerId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetCustomerId", targetCustomerId);
        // Blocking and unblocking send the same kind of request and differ only in status (2 here,
        // 1 in unblockUser) and in which callback handles the reply.
        params.put("status", "2");
        RequestBody body = ApiClient.createStringJsonBody(params);
        subscribe2(ApiClient.getOrderApi().l(body), new ChatHttpSubscriber(this, targetCustomerId));
    }

    @Override
    public void unblockUser(String uid, String targetCustomerId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetCustomerId", targetCustomerId);
        params.put("status", "1");
        RequestBody body = ApiClient.createStringJsonBody(params);
        subscribe2(ApiClient.getOrderApi().l(body), new BlacklistCheckCallback(this, targetCustomerId));
    }
}
