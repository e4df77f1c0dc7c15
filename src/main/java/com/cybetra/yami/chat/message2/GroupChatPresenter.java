/*
 * Drives one group conversation between the Rong IM client, the app's HTTP API and the chat view.
 * setGroupAndLoad must run first, because it stores groupId and groupInfo, which nearly every
 * send, read and history call reads. attachView registers for EventBus tags, and onDestroy
 * unregisters, so incoming messages, picked picture URLs and gift requests only arrive in between.
 * Outgoing content is either sent straight through RongImHelper or uploaded first, and upload and
 * send results come back through small callback classes that call the package-private methods
 * here.
 */
package com.cybetra.yami.chat.message2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.a.c.a_2;
import com.garrolia.pick.core.util.JsonUtils;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.PickMessage;
import com.garrolia.pick.im.RYDisStoreMessage;
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageType;
import com.garrolia.pick.im.model.privatechat.ChatGroupInfoEntity;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.model.privatechat.MsgImageEntity;
import com.garrolia.pick.im.model.privatechat.MsgTipsNotifyEntity;
import com.garrolia.pick.im.model.privatechat.MsgVoiceEntity;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.chat.contract.ChatMessageContract;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.RecallMessageFilter;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.utils.audio.AudioPlayer;
import com.cybetra.yami.router.config.IntentKeys;
import com.cybetra.yami.ui.family.bean.ChatGroup2Family;
import com.cybetra.yami.ui.msg.activity.ChatGroupActivity;
import com.cybetra.yami.ui.msg.adapter.ConversationAdapter;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.user.utils.UploadManager;

import io.reactivex.annotations.Nullable;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@a_2
public class GroupChatPresenter extends BasePresenter<ChatMessageContract.ChatMessageView> implements ChatMessageContract.ChatMessageCallback {
    /**
     * Two minutes expressed in milliseconds: 2 × 60 × 1000 = 120000.
     */
    public static final int MAX_WAIT_MILLIS = 2 * 60 * 1000;
    /**
     * Group details passed into every message RongImHelper builds for this conversation.
     */
    ChatGroupInfoEntity groupInfo;
    ChatGroup2Family family;
    /**
     * Activity handed in through setActivity.
     */
    Activity activity3;
    String groupId; // 群聊群id
    String pageName = "private_chat_page";
    /**
     * A picture URL delivered on this tag goes out through the text path, and an empty URL is
     * dropped there.
     */
    @Subscriber(tag = "single_pic_url")
    public void onPicReturn(String url) {
        sendTextIfPresent(url);
    }
    private String selectedMemberId;

    private RecallMessageFilter helper = new RecallMessageFilter();

    @Subscriber(tag = "im_receive_message")
    public void receiveContentMessage(Message newMsg) {
        // Messages for other targets are ignored, so only this group's traffic reaches the view.
        if (!TextUtils.equals(groupId, newMsg.getTargetId())) {
            return;
        }
        ConversationMessage msg = new ConversationMessage(newMsg);
        if (newMsg.getContent() instanceof PickMessage) {

            // A PickMessage whose entity has send status 70 replaces the matching row instead of
            // adding a new one.
            if(msg.getEntity().getSendStatus()==70){
                view.updateMessage(msg);
                return;
            }

            // The previous last row decides whether the new message shares its time label.
            ConversationMessage msg1 = view.getLastMessage();
            if (msg1 != null) {
                updateReceiveTime(msg, msg1);
            }
            // The message is marked read only while the group chat screen is on top, so messages
            // that arrive while it is hidden stay unread.
            Activity activity = ActivityUtils.getTopActivity();
            if (activity instanceof ChatGroupActivity) {
                markReadUntil(newMsg, newMsg.getSentTime());
            }
            view.addMessage(msg);

            view.scrollToBottom();
        } else if (newMsg.getContent() instanceof RYDisStoreMessage) {
            // Of the other content types, only a join-welcome store message reaches the view, as
            // the sender's user entity.
            if (msg.getEntity().getType() == ChatRoomMessageType.TYPE_JOIN_WELCOME.getValue()) {
                view.showUserEntity(msg.getEntity().getSendUser());
            }
        }

    }

    @Subscriber(tag = "im_notify_receive_message")
    public void receiveNotifyMessage(Bundle info) {
    }

    @Subscriber(tag = "SHOW_SEND_GIFT_DIALOG_IN_CHAT_2")
    public void showSendGiftDialog(MsgGiftEntity giftEntity) {
        if (giftEntity != null) {
            sendGift(giftEntity);
        }
    }

    @Subscriber(tag = "VoicePlugin")
    public void onClickVoicePlugin(String path) {

    }

    /**
     * FamilyInfoCallback receives the family that owns groupId.
     */
    private void loadGroupInfo() {
        subscribe2(ApiClient.getOrderApi().getFamilyByGroup(groupId), new FamilyInfoCallback(this));
    }


    public void onSelected(int position) {

    }

    final void loadGroupNotices() {
        subscribe2(ApiClient.getOrderApi().getWealthLevel(), new WealthLevelCallback(this));
    }

    // 系统环境提醒语言
    private void sendTipsMessage(String targetId, String content) {
        MsgTipsNotifyEntity msgTipsNotifyEntity = new MsgTipsNotifyEntity();
        msgTipsNotifyEntity.setContent(content);
        Message msg = RongImHelper.buildMessage(Conversation.ConversationType.GROUP, targetId,
                groupInfo, msgTipsNotifyEntity);
        // The tip is only inserted locally as an already sent message, so it shows in the list
        // without being sent over the network.
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.GROUP,
                msg.getTargetId(), Message.SentStatus.SENT, msg.getContent(), new RecallMessageCallback(this));
    }

    /**
     * Posts familyId and membersCustomerId to the removeFamilyMember endpoint, and
     * KickMemberSubscriber handles the result.
     */
    final void unbanMember(String familyId, String memberId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("familyId", familyId);
        params.put("membersCustomerId", memberId);
        RequestBody body = ApiClient.createStringJsonBody(params);
        subscribe2(ApiClient.getOrderApi().removeFamilyMember(body), new KickMemberSubscriber(this));
    }

    public void sendTextIfPresent(String text) {
        // Null or empty text sends nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        sendTextMessage(text);
    }

    public void sendDraftText(String draft) {
        // A null ConversationMessage means there is no existing row to update when the send result
        // arrives.
        sendTextWithMessage(null, draft);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public BaseQuickAdapter.OnItemChildClickListener getOnItemChildClickListener() {
        return new MsgClickListener(this);
    }

    public ChatMessageContract.ChatMessageView getView() {
        return view;
    }

    public String getSelectedMemberId() {
        return selectedMemberId;
    }

    // 发送文本消息
    private void sendTextMessage(String content) {
        // The message is built and then inserted locally as SENT, and GroupImageInsertCallback
        // receives the insert result together with the original text.
        Message msg = RongImHelper.buildMessage(Conversation.ConversationType.GROUP, groupId,
                groupInfo, content, false);
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.GROUP,
                groupId, Message.SentStatus.SENT, msg.getContent(), new GroupImageInsertCallback(this, content));
    }

    private void sendBlackListTip(final String targetId, int result) {
        MsgTipsNotifyEntity msgTipsNotifyEntity = new MsgTipsNotifyEntity();
        // Result 4006 and result 4005 each choose a different tip text, and any other result
        // leaves the tip content unset.
        if (result == 4006) {
            msgTipsNotifyEntity.setContent("发送失败，对方已设置免打扰~");
        } else if (result == 4005) {
            msgTipsNotifyEntity.setContent("你已拉黑对方，消息无法发出，移出黑名单即可恢复");
            // Characters 14 to 19 of the tip become a link to the app's remove_black_list route.
            MsgTipsNotifyEntity.Item[] items = {new MsgTipsNotifyEntity.Item()};
            items[0].startIndex = 14;
            items[0].endIndex = 19;
            items[0].linkUrl = IntentKeys.scheme + "://" + IntentKeys.hostName + "/remove_black_list";
            msgTipsNotifyEntity.setItems(items);
        }
        Message msg = RongImHelper.buildMessage(Conversation.ConversationType.GROUP, targetId,
                groupInfo, msgTipsNotifyEntity);
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.GROUP,
                msg.getTargetId(), Message.SentStatus.SENT, msg.getContent(), new GroupBlacklistTipInsertCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in attachView, and clearing the
        // read-receipt listener stops later receipts from reaching this presenter.
        EventBus.getDefault().unregister(this);
        RongImHelper.setReadReceiptListener(null);
    }

    public void setSelectedMemberId(String selectedMemberId) {
        this.selectedMemberId = selectedMemberId;
    }

    public void queryHistory(final int position, int messageId) {
        // Deletes the local message with this id, and PositionResultCallback keeps the list
        // position so it can act on the matching row.
        RongImHelper.deleteMessageById(messageId, new PositionResultCallback(this, position));
    }

    private void handleTextMessage(final ConversationMessage newMsg, final MessageEntity entity) {
        sendTextWithMessage(newMsg, entity.getContent());
    }

    final void resendFailedMessage(final Message msg) {
        // Before the message is reinserted as FAILED, a PickMessage entity is given send status
        // 20.
        if (msg.getContent() instanceof PickMessage) {
            ((PickMessage) msg.getContent()).getMessageEntity().setSendStatus(20);
        }
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.GROUP,
                msg.getTargetId(), Message.SentStatus.FAILED, msg.getContent(), new GroupFailedMessageInsertCallback(this));
    }

    void markIntercepted(Message message) {
        // Rewrites the message as a failed outgoing message from the current user, stamped with
        // the current time.
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.FAILED);
        message.setSenderUserId(UserSession.getCustomerId());
        message.setSentTime(System.currentTimeMillis());
        // The "intercept" extra is set on both the message and its content, which makes markAsRead
        // and markReadUntil skip it.
        message.setExtra("intercept");
        PickMessage messageCont = (PickMessage) message.getContent();
        messageCont.setExtra("intercept");
        message.setContent(messageCont);
        // The entity is parsed from the content and given status 40, and is then written back as
        // JSON, because the content string is what gets stored.
        MessageEntity entity = MessageBuilder.parseMessageEntity(messageCont);
        entity.setSendStatus(40);
        messageCont.setContent(JsonUtils.toJson(entity));

        RongImHelper.setMessageSentStatus(message);
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.GROUP, message.getTargetId(),
                Message.SentStatus.FAILED, messageCont, new DeleteMessageCallback(this));
    }

    public void dispatchMessage(@NonNull ConversationMessage msg) {
        // The row shows as sending before any upload or send starts.
        msg.setSentStatus(Message.SentStatus.SENDING);
        //设置为发送中
        view.updateMessage(msg);
        MessageEntity entity = msg.getEntity();
        // Only voice, picture and text types are resent, and any other type stays marked as
        // sending.
        if (entity.getType() == MessageType.TYPE_VOICE.getValue()) {
            handleVoiceMessage(msg, entity);
        } else if (entity.getType() == MessageType.TYPE_PIC.getValue()) {
            handleImageMessage(msg, entity);
        } else if (entity.getType() == MessageType.TYPE_TEXT.getValue()) {
            handleTextMessage(msg, entity);
        }
    }

    final void uploadImageForMessage(String filePath, Message message, boolean click) {
        // The upload listener gets the message and the click flag, so the upload result can update
        // that same message.
        UploadManager uploadManager = UploadManager.create();
        uploadManager.setListener(new ChatImageUploadCallback(this, message, click));
        List<String> filePaths = new ArrayList<>();
        filePaths.add(filePath);
        // The "3" category is passed with image uploads, while voice uploads pass "1".
        uploadManager.uploadImages(filePaths, "3");
    }

    public void sendTypedMessage(String draftText, int type) {
        Message msg = RongImHelper.buildMessage(Conversation.ConversationType.GROUP,
                groupId, groupInfo, draftText, type);
        // Inserted locally as SENT, and GroupVoiceInsertCallback receives the result together with
        // the draft text.
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.GROUP, groupId,
                Message.SentStatus.SENT, msg.getContent(), new GroupVoiceInsertCallback(this, draftText));
    }

    final void uploadVoiceForMessage(String voicePath, Message message, boolean click) {
        UploadManager uploadManager = UploadManager.create();
        uploadManager.setListener(new VoiceUploadListener(this, message, click));
        List<String> filePaths = new ArrayList<>();
        filePaths.add(voicePath);
        uploadManager.uploadImages(filePaths, "1");
    }

    @Override
    public void attachView(ChatMessageContract.ChatMessageView view) {
        super.attachView(view);
        // Registration comes after super.attachView, so the view is set before any event handler
        // can run.
        EventBus.getDefault().register(this);
    }

    void sendMessageAndNotify(Message message, boolean update) {
        RongImHelper
                .sendMessage(Conversation.ConversationType.GROUP, message,
                        new GroupVoiceSendCallback(this, message, update));
    }

    public void setGroupAndLoad(String groupId, ChatGroupInfoEntity info) {
        // groupId and groupInfo are assigned before the two loads start, since both read them.
        this.groupId = groupId;
        groupInfo = info;
        loadGroupInfo();
        // A null anchor message asks for the newest page of history.
        sendConversationMessage(groupId, null);
    }

    /**
     * 发送礼物的消息
     */
    private void sendGiftMessage(MsgGiftEntity content) {
        // A null gift sends nothing.
        if (content == null) {
            return;
        }
        RongImHelper.sendGiftMessage(Conversation.ConversationType.GROUP, groupId, content, groupInfo, new ChatSendCallback(this));
    }

    void retrySend(Message msg, boolean update) {
        RongImHelper
                .sendMessage(Conversation.ConversationType.GROUP, msg,
                        new GroupSendCallback(this, msg, update));
    }

    final void sendVoiceUrl(String url, Message msg, boolean update) {
        RongImHelper.sendMessageByType(2, groupId, 3, url,
                new SpeakSubscriber(this, msg, update));
    }

    @Override
    public void sendConversationMessage(String nextId, ConversationMessage message) {
        // History comes in pages of 40 messages, and the message passed in is the point the next
        // page starts from.
        RongImHelper.loadHistoryMessages(Conversation.ConversationType.GROUP, nextId, message, 40, new HistoryLoadCallback(this));
    }

    private void handleVoiceMessage(final ConversationMessage newMsg, final MessageEntity entity) {
        MsgVoiceEntity voiceEntity = null;
        if (entity.getMsgContent() != null) {
            voiceEntity = (MsgVoiceEntity) entity.getMsgContent();
        }
        // A message without voice content is skipped, and its row stays marked as sending.
        if (voiceEntity == null) {
            return;
        }
        // A path that already starts with "http" is sent as a URL, and anything else is uploaded
        // first.
        if (voiceEntity.getVoicePath().startsWith("http")) {
            sendVoiceUrl(voiceEntity.getVoicePath(), newMsg, true);
        } else {
            uploadVoiceForMessage(voiceEntity.getVoicePath(), newMsg, true);
        }
    }

    public void markReadUntil(Message message, long time) {
        // The unread count is cleared and a read receipt up to the given time is sent before the
        // intercept checks, so both happen even for intercepted or null messages.
        RongImHelper.clearUnreadCount(Conversation.ConversationType.GROUP, groupId, null);
        RongImHelper.sendReadReceipt(Conversation.ConversationType.GROUP, groupId, time);
        if (message != null) {
            // Intercepted messages, tagged on the message or on its PickMessage content, keep
            // their status.
            if (!TextUtils.isEmpty(message.getExtra()) && message.getExtra().equals("intercept")) {
                return;
            }
            if (message.getContent() instanceof PickMessage) {
                PickMessage pickMessage = (PickMessage) message.getContent();
                if (!TextUtils.isEmpty(pickMessage.getExtra()) && pickMessage.getExtra().equals("intercept")) {
                    return;
                }
            }
            // Received status is set to read and sent status to READ, and both are written back
            // through the IM client.
            Message.ReceivedStatus receivedStatus = message.getReceivedStatus();
            receivedStatus.setRead();
            RongImHelper.setMessageReceivedStatus(message, receivedStatus, null);
            message.setSentStatus(Message.SentStatus.READ);
            RongIMClient.getInstance().setMessageSentStatus(message, null);
        }
    }

    public void setActivity(Activity activity) {
        this.activity3 = activity;
    }


    /**
     * 与上一条消息的分钟差在0到2之间时标记为同一时间，不单独显示时间
     *
     * @param cur        当前消息
     * @param compareMsg 最近消息
     */
    public void updateReceiveTime(ConversationMessage cur, ConversationMessage compareMsg) {
        // Whole elapsed minutes are compared. For example, 12:05 after 12:03 gives 2 and shares a
        // time label, while 12:06 gives 3 and shows its own label.
        if (compareMsg == null) {
            return;
        }
        long content = cur.getSentTime();
        long content1 = compareMsg.getSentTime();
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date(content));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(content1));
        int min = calendar1.get(Calendar.MINUTE);
        int min1 = calendar2.get(Calendar.MINUTE);
        // Minutes are counted from the epoch, so an earlier current message gives a negative value
        // and gets its own time label.
        long minutes = content / 60000L - content1 / 60000L;
        cur.setSameReceiveTimeWithBefore(minutes >= 0 && minutes <= 2);
    }

    /**
     * 标记此消息已读
     */
    public void markAsRead(Message message) {
        // Returns without changes for intercepted messages, checked the same way markReadUntil
        // checks them.
        if (!TextUtils.isEmpty(message.getExtra()) && message.getExtra().equals("intercept")) {
            return;
        }
        if (message.getContent() instanceof PickMessage) {
            PickMessage pickMessage = (PickMessage) message.getContent();
            if (!TextUtils.isEmpty(pickMessage.getExtra()) && pickMessage.getExtra().equals("intercept")) {
                return;
            }
        }
        Message.ReceivedStatus receivedStatus = message.getReceivedStatus();
        receivedStatus.setRead();
        RongImHelper.setMessageReceivedStatus(message, receivedStatus, null);
        message.setSentStatus(Message.SentStatus.READ);
        RongIMClient.getInstance().setMessageSentStatus(message, null);
    }

    private void sendTextWithMessage(@Nullable final ConversationMessage newMsg, final String content) {
        // Builds the IM message locally, and the text itself goes out through the typed send
        // request.
        final Message im = RongImHelper.createTextMessage(Conversation.ConversationType.GROUP, groupId,
                groupInfo, content);
        sendTextRequest(newMsg, im, content);
    }

    private void sendTextRequest(ConversationMessage newMsg, Message im, String content) {
        // SendMessageSubscriber gets the built message and the optional existing row, so it can
        // update the right one.
        RongImHelper.sendMessageByType(2, groupId,
                1, content, new SendMessageSubscriber(this, im, newMsg));
    }

    void handleSendError(Message message, RongIMClient.ErrorCode errorCode) {
        // Only NOT_IN_GROUP removes the local conversation, and FamilyCloseCallback follows up;
        // other error codes are ignored.
        if (errorCode == RongIMClient.ErrorCode.NOT_IN_GROUP) {
            RongImHelper.removeConversation(Conversation.ConversationType.GROUP,
                    message.getTargetId(), new FamilyCloseCallback(this));
        }
    }

    void checkMessageStatus(Message msg, final ConversationMessage newMsg) {
        RongImHelper.sendMessage(Conversation.ConversationType.GROUP, msg, new ConversationSendCallback(this, newMsg));
    }

    void replaceMessageContent(String type, String url, Message message) {
        PickMessage messageContent = (PickMessage) message.getContent();
        String oldContent = messageContent.getContent();
        String newContent = null;
        // "img" replaces msgContent.imageUri and "voice" replaces msgContent.voicePath, so
        // {"msgContent":{"imageUri":"a.jpg"}} becomes {"msgContent":{"imageUri":"<url>"}}.
        switch (type) {
            case "img":
                try {
                    JSONObject contentObj = new JSONObject(oldContent);
                    contentObj.getJSONObject("msgContent").put("imageUri", url);
                    newContent = contentObj.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "voice":
                try {
                    JSONObject contentObj = new JSONObject(oldContent);
                    contentObj.getJSONObject("msgContent").put("voicePath", url);
                    newContent = contentObj.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // An unknown type or a JSON parse failure leaves the content as it was.
        if (newContent != null) {
            messageContent.setContent(newContent);
        }
    }

    void sendGift(MsgGiftEntity msgGift) {
        HashMap<String, String> params = new HashMap<>();
        params.put("giftBaseId", String.valueOf(msgGift.getGiftBaseId()));
        params.put("giftNum", String.valueOf(msgGift.getBuy_count()));
        params.put("receiveCustomerId", msgGift.getReceiverUserId());
        params.put("hitFlag", String.valueOf(msgGift.getHitFlag()));
        // hitIndex and scene are sent as fixed values, and the other fields come from the gift
        // entity.
        params.put("hitIndex", "1");
        params.put("scene", "3");

        RequestBody body = ApiClient.createStringJsonBody(params);
        LogUtils.debug("fu_fu", params.toString());
        subscribe2(ApiClient.getChatApi().sendGift(body), new SendGiftSubscriber(this, msgGift));
    }

    public void refreshAdapter(boolean isPrivate) {
        // Playback stops and the playing id is reset to -1, so no row stays drawn as playing.
        AudioPlayer.getInstance().stop();
        ConversationAdapter.playingMessageId = -1;
        // Only group chats redraw the whole list here.
        if (!isPrivate) {
            RecyclerView.Adapter adapter = view.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    void banMember(String familyId, String customerId, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("familyId", familyId);
        params.put("membersCustomerId", customerId);
        params.put("banType", String.valueOf(type));
        RequestBody body = ApiClient.createStringJsonBody(params);
        subscribe2(ApiClient.getOrderApi().banFamilyMember(body), new MuteSubscriber(this, type));
    }

    public void onFinish() {
    }

    public void addMessageToList(Message message, boolean appendToBottom) {
        // Returns when no view is attached, for example after it has been detached.
        if (view == null) {
            return;
        }
        ConversationMessage item = new ConversationMessage(message);
        // The new row's time label is computed against the current last row before it is added.
        updateReceiveTime(item, view.getLastMessage());
        view.updateSendStatus(appendToBottom, item);
        view.scrollToBottom();
    }

    private void handleImageMessage(final ConversationMessage newMsg, final MessageEntity entity) {
        MsgImageEntity imageEntity = (MsgImageEntity) entity.getMsgContent();
        String uri = imageEntity.getImageUri();
        // A null, empty or non-http URI goes to upload, and only an existing http URL is sent
        // directly.
        if (!TextUtils.isEmpty(uri) && uri.startsWith("http")) {
            sendImageUrl(uri, newMsg, true);
        } else {
            uploadImageForMessage(imageEntity.getImageUri(), newMsg, true);
        }
    }

    void sendImageUrl(String url, Message message, boolean click) {
        RongImHelper.sendMessageByType(2, groupId, 2, url,
                new GroupImageCheckCallback(this, message, click));
    }
}
