/*
 * Drives the chat square screen: it joins and leaves a chat room, loads history pages, and sends
 * text, image, voice and gift messages while keeping the attached view's message list in step.
 * Sends that need a file go through UploadManager first. Upload, send and check results return
 * through small callback classes that call package-level methods here such as appendMessage,
 * interceptMessage, loadHistory and requestRoomInfo. EventBus events reach the annotated
 * subscriber methods between attachView, which registers, and onDestroy, which unregisters.
 * joinChatRoom has to run first, because it sets chatRoomId, which the receive filter, the
 * RongImHelper room sends, quitChatRoom and the join's history load all read.
 */
package com.cybetra.yami.chat.message2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.garrolia.pick.core.util.JsonUtils;
import com.garrolia.pick.im.RYChatRoomMessage;
import com.garrolia.pick.im.RYDisStoreMessage;
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageEntity;
import com.garrolia.pick.im.model.chatroom.ChatRoomMessageType;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.model.privatechat.MsgImageEntity;
import com.garrolia.pick.im.model.privatechat.MsgVoiceEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.message.ChatRoomManager;
import com.cybetra.yami.chat.message.ChatRoomMessages;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.chat.contract.ChatRoomContract;
import com.cybetra.yami.common.base.BaseCenterDialog;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.utils.audio.AudioPlayer;
import com.cybetra.yami.ui.msg.adapter.ChatRoomMessageAdapter;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;
import com.cybetra.yami.ui.user.utils.UploadManager;

import io.reactivex.annotations.Nullable;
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

@ActivityScope
public class ChatSquarePresenter extends BasePresenter<ChatRoomContract.ChatRoomView> implements ChatRoomContract.ChatRoomCallback {
    /**
     * 2 * 60 * 1000 = 120000 ms, which is two minutes.
     */
    public static final int MESSAGE_TIMEOUT_MS = 2 * 60 * 1000;
    /**
     * Number of messages requested per page in loadHistory.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Set only in joinChatRoom; incoming room messages are matched against it.
     */
    String chatRoomId;
    private String currentUserId;
    String pageName = "private_chat_page";

    /**
     * The path is routed through sendTextIfNonEmpty, so a null or empty string sends nothing.
     */
    @Subscriber(tag = "single_pic_url")
    public void onPicReturn(String path) {
        sendTextIfNonEmpty(path);
    }

    /**
     * 接收聊天室消息
     */
    @Subscriber(tag = "RECEIVE_CHAT_ROOM_MESSAGE_NOTIFY")
    public void receiveContentMessage(ChatRoomMessage message) {
        // TextUtils.equals also matches when both ids are null.
        if (message == null || !TextUtils.equals(chatRoomId, message.getTargetId())) {
            return;
        }
        // Only RYChatRoomMessage content is listed; its time-grouping flag is set against the
        // current last message before it is added.
        if (message.getContent() instanceof RYChatRoomMessage) {
            ChatRoomMessage beforeMessage = view.getLastMessage();
            if (beforeMessage != null) {
                markSameReceiveTime(message, beforeMessage);
            }
            view.addMessage(message);
            view.scrollToBottom();
        } else if (message.getContent() instanceof RYDisStoreMessage) {
            if (message.getEntity().getType() == ChatRoomMessageType.TYPE_JOIN_WELCOME.getValue()) {
                view.showUserEntity(message.getEntity().getSendUser());
            }
        }
    }

    /**
     * 发送礼物
     */
    @Subscriber(tag = "SHOW_SEND_GIFT_DIALOG_IN_CHAT_3")
    public void showSendGiftDialog(MsgGiftEntity gift) {
        // A null gift is dropped; otherwise the server gift request runs and GiftSendCallback
        // handles its result.
        if (gift != null) {
            sendGiftRequest(gift);
        }
    }

    private void sendTextMessage(String text) {
        Message msg = ChatRoomManager.getInstance().createFlaggedTextMessage(text, false);
        // The message appears as an outgoing bubble in the sending state before any upload starts.
        msg.setSentTime(System.currentTimeMillis());
        msg.setSentStatus(Message.SentStatus.SENDING);
        msg.setMessageDirection(Message.MessageDirection.SEND);
        appendMessage(msg, false);
        uploadImageFile(text, msg, false);
    }

    final void requestRoomInfo() {
        // UserProfileSyncCallback receives the room info response.
        subscribe2(ApiClient.getOrderApi().getRoomInfo(), new UserProfileSyncCallback(this));
    }

    private void showEvaluateDialog() {
        BaseCenterDialog dialog = new BaseCenterDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_evaluate_after, null);
        view.findViewById(R.id.center_tv).setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.setContentView(view);
        dialog.show();
        // With both flags false, neither the back key nor a touch outside closes the dialog; the
        // center_tv click listener is given the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void handleTextEntity(ChatRoomMessage message, ChatRoomMessageEntity entity) {
        sendChatText(message, entity.getContent());
    }

    private void uploadVoiceFile(String path, Message msg, boolean forwardMessage) {
        // Voice files use the same uploadImages call as images, but with the type "1";
        // VoiceUploadCallback keeps the message and the forward flag.
        UploadManager manager = UploadManager.create();
        manager.setListener(new VoiceUploadCallback(this, msg, forwardMessage));
        List<String> images = new ArrayList<>();
        images.add(path);
        manager.uploadImages(images, "1");
    }

    public void joinChatRoom(String chatRoomId) {
        // The id is stored before both requests start, so the toggle's ChatSquareJoinCallback,
        // which loads history with it, sees the new room.
        this.chatRoomId = chatRoomId;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("chatRoomId", chatRoomId);
        subscribe2(ApiClient.getLiveApi().joinRoom(ApiClient.createStringJsonBody(hashMap)), new EmptyNextCallback(this));
        // The server join and the IM room toggle start together, and neither waits for the other.
        ChatRoomManager.getInstance().toggleChatRoom(chatRoomId, -1, new ChatSquareJoinCallback(this));
    }

    public void sendTextIfNonEmpty(String str) {
        // Null or empty strings send nothing.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        sendTextMessage(str);
    }

    /**
     * 发送文本消息
     */
    public void sendPlainText(String content) {
        // No list entry is passed; dispatchMessage's text branch passes the listed entry instead.
        sendChatText(null, content);
    }

    public BaseQuickAdapter.OnItemChildClickListener getItemChildClickListener() {
        return new ChatItemClickListener(this);
    }

    public ChatRoomContract.ChatRoomView getView() {
        return view;
    }

    public void quitChatRoom() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("chatRoomId", chatRoomId);
        // The server quit request and ChatRoomManager.leave are both started here without waiting
        // for each other; chatRoomId keeps its value.
        subscribe2(ApiClient.getLiveApi().quitRoom(ApiClient.createStringJsonBody(hashMap)), new SimpleCallback(this));
        ChatRoomManager.getInstance().leave();
    }

    /**
     * 上传图片
     */
    private void uploadImageFile(String path, Message msg, boolean forwardMessage) {
        UploadManager manager = UploadManager.create();
        // Upload type "3" is used here, against "1" for voice files; ImageUploadCallback keeps the
        // message and the forward flag.
        manager.setListener(new ImageUploadCallback(this, msg, forwardMessage));
        List<String> images = new ArrayList<>();
        images.add(path);
        manager.uploadImages(images, "3");
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    private void sendChatText(@Nullable ChatRoomMessage message, String text) {
        sendTextToRoom(message, text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register in attachView so the subscriber methods stop receiving events after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    void sendBuiltMessage(String jsonString, ChatRoomMessage chatRoomMessage) {
        // The JSON string is wrapped as a text message; ChatRoomSendCallback gets the listed
        // entry, which may be null.
        Message builtMessage = ChatRoomManager.getInstance().createTextMessage(jsonString);
        ChatRoomManager.getInstance().sendMessage(builtMessage, new ChatRoomSendCallback(this, chatRoomMessage));
    }

    final void sendGiftMessage(MsgGiftEntity gift) {
        if (gift == null) {
            return;
        }
        // Gift messages go out with no list entry for the send callback.
        Message message = ChatRoomManager.getInstance().createGiftMessage(gift);
        ChatRoomManager.getInstance().sendMessage(message, new ChatRoomSendCallback(this, null));
    }

    @Override
    public void fetchCustomerInfo(String string) {
        subscribe2(ApiClient.getOrderApi().getUserInfo(string), new ChatRoomUserInfoCallback(this));
    }

    void sendMessageWithCallback(Message message, boolean forwardMessage) {
        ChatRoomManager.getInstance().sendMessage(message, new ChatRoomSendResultCallback(this, message, forwardMessage));
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * 发送语音消息
     */
    public void sendTextWithType(String str, int type) {
        // Built from the local file path and the type, shown at once as an outgoing sending
        // bubble, then its file is uploaded.
        Message mes3 = ChatRoomManager.getInstance().createVoiceMessage(str, type);
        mes3.setSentTime(System.currentTimeMillis());
        mes3.setSentStatus(Message.SentStatus.SENDING);
        mes3.setMessageDirection(Message.MessageDirection.SEND);
        appendMessage(mes3, false);
        uploadVoiceFile(str, mes3, false);
    }

    final void forwardVoiceMessage(String url, Message message, boolean skipReload) {
        // The voice is already at a URL, so it is sent with no upload; ChatRoomSendRequestHandler
        // gets the listed message and skipReload.
        RongImHelper.sendMessageByType(1, chatRoomId, 3, url, new ChatRoomSendRequestHandler(this, message, skipReload));
    }

    @Override
    public void attachView(ChatRoomContract.ChatRoomView view) {
        super.attachView(view);
        // Subscriber methods receive events only from this point on, until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void handleVoiceEntity(ChatRoomMessage message, ChatRoomMessageEntity entity) {
        MsgVoiceEntity voice = null;
        // A missing msgContent leaves voice null, and the method returns without sending.
        if (entity.getMsgContent() != null) {
            voice = ((MsgVoiceEntity) entity.getMsgContent());
        }
        if (voice == null) return;
        // A path starting with "http" is sent as is, and any other path is uploaded first; both
        // branches pass true for the flag.
        if (voice.getVoicePath().startsWith("http")) {
            forwardVoiceMessage(voice.getVoicePath(), message, true);
        } else {
            uploadVoiceFile(voice.getVoicePath(), message, true);
        }
    }

    @Override
    public void loadHistory(String chatRoomId, ChatRoomMessage oldestMessage) {
        // ChatSquareJoinCallback passes a null anchor here; ChatRoomHistoryCallback receives the
        // same anchor as fetchHistory.
        ChatRoomManager.getInstance().fetchHistory(chatRoomId, oldestMessage, PAGE_SIZE,
                new ChatRoomHistoryCallback(this, oldestMessage));
    }

    /**
     * Compares the sent times counted in whole minutes. A difference of 0 to 2 counts
     * as the same time. Example: 10:05 after 10:03 gives 2, so true. 10:06 after 10:03 gives 3, so
     * false. With no previous message the flag is left unset.
     */
    public void markSameReceiveTime(ChatRoomMessage message, ChatRoomMessage previousMessage) {
        if (previousMessage == null) {
            return;
        }
        long timestamp = message.getSentTime();
        // Integer division by 60000 floors each time to a whole minute, so 10:03:59 and 10:04:00
        // come out one minute apart although only a second separates them.
        long currentMinute = timestamp / 60000L;
        long previousMinute = previousMessage.getSentTime() / 60000L;
        // A negative difference, where the previous message is the later one, gives false.
        boolean sameTime = (currentMinute - previousMinute) >= 0
                && (currentMinute - previousMinute) <= 2;
        message.setSameReceiveTimeWithBefore(sameTime);
    }

    private void sendMessageAndCallback(Message m, boolean forwardMessage) {
        ChatRoomManager.getInstance().sendMessage(m, new ChatRoomSendResultCallback(this, m, forwardMessage));
    }

    private void sendTextToRoom(ChatRoomMessage message, String text) {
        // ChatRoomSendErrorCallback keeps the text and the listed entry, which is null when the
        // call comes from sendPlainText.
        RongImHelper.sendMessageByType(1, chatRoomId, 1, text, new ChatRoomSendErrorCallback(this, text, message));
    }

    void interceptMessage(Message m) {
        // The blocked message is rewritten as an outgoing failed message from the current user,
        // stamped with the current time and given the extra "intercept".
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentStatus(Message.SentStatus.FAILED);
        m.setSenderUserId(UserSession.getCustomerId());
        m.setSentTime(System.currentTimeMillis());
        m.setExtra("intercept");
        // The content has to be an RYChatRoomMessage; any other content type throws
        // ClassCastException here.
        RYChatRoomMessage msg1 = (RYChatRoomMessage) m.getContent();
        m.setContent(msg1);
        // The entity is parsed from the message, given send status 40 and written back as JSON
        // into the same content object before it is listed.
        ChatRoomMessageEntity entity = ChatRoomMessages.parseChatRoomMessage(m);
        entity.setSendStatus(40);
        msg1.setContent(JsonUtils.toJson(entity));
        appendMessage(m, false);
    }

    private void sendGiftRequest(MsgGiftEntity gift) {
        HashMap<String, String> params = new HashMap<>();
        // Every value goes as a string in a JSON body; hitIndex and scene always have the same
        // values.
        params.put("giftBaseId", String.valueOf(gift.getGiftBaseId()));
        params.put("giftNum", String.valueOf(gift.getBuy_count()));
        params.put("receiveCustomerId", gift.getReceiverUserId());
        params.put("hitFlag", String.valueOf(gift.getHitFlag()));
        params.put("hitIndex", "1");
        params.put("scene", "4");
        RequestBody body = ApiClient.createStringJsonBody(params);
        LogUtils.debug("fu_fu", params.toString());
        subscribe2(ApiClient.getChatApi().sendGift(body), new GiftSendCallback(this, gift));
    }

    public void appendMessage(Message msg, boolean skipReload) {
        // With no attached view the call does nothing.
        if (view == null) {
            return;
        }
        ChatRoomMessage message = new ChatRoomMessage(msg);
        // getLastMessage may return null, and markSameReceiveTime then leaves the flag unset.
        markSameReceiveTime(message, view.getLastMessage());
        view.updateSendStatus(skipReload, message);
        view.scrollToBottom();
    }

    private void handleImageEntity(ChatRoomMessage message, ChatRoomMessageEntity entity) {
        MsgImageEntity image = ((MsgImageEntity) entity.getMsgContent());
        String path = image.getImageUri();
        // Empty and local paths go to upload; only paths starting with "http" are sent directly.
        if (!TextUtils.isEmpty(path) && path.startsWith("http")) {
            forwardImageMessage(path, message, true);
        } else {
            uploadImageFile(image.getImageUri(), message, true);
        }
    }

    void forwardImageMessage(String url, Message msg, boolean skipReload) {
        // ChatRoomImageCheckCallback appends the message on success and handles the error codes.
        RongImHelper.sendMessageByType(1, chatRoomId,
                2, url, new ChatRoomImageCheckCallback(this, msg, skipReload));
    }

    public void dispatchMessage(@NonNull ChatRoomMessage msg) {
        // The listed entry goes back to the sending state before its type-specific resend starts.
        msg.setSentStatus(Message.SentStatus.SENDING);
        view.updateMessage(msg);
        ChatRoomMessageEntity entity = msg.getEntity();
        // Entities of any other type get only the status change, and nothing is sent.
        if (entity.getType() == MessageType.TYPE_VOICE.getValue()) {
            handleVoiceEntity(msg, entity);
        } else if (entity.getType() == MessageType.TYPE_PIC.getValue()) {
            handleImageEntity(msg, entity);
        } else if (entity.getType() == MessageType.TYPE_TEXT.getValue()) {
            handleTextEntity(msg, entity);
        }
    }

    public void refreshAdapter(boolean update) {
        // Playback always stops and the playing id goes back to -1; the whole list is redrawn only
        // when update is false.
        AudioPlayer.getInstance().stop();
        ChatRoomMessageAdapter.playingMessageId = -1;
        if (update) {
            return;
        }
        RecyclerView.Adapter dataAdapter = view.getAdapter();
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
        }
    }

    void updateMessageContent(String type, String value, Message target) {
        // The content is JSON holding a "msgContent" object: "img" replaces its imageUri and
        // "voice" its voicePath. For example, "img" with an uploaded URL turns
        // {"msgContent":{"imageUri":"/a.jpg"}} into the same object holding that URL. On a JSON
        // error, or for any other type, the content is left as it was.
        RYChatRoomMessage msgContent = (RYChatRoomMessage) target.getContent();
        String content = msgContent.getContent();
        String newContent = null;
        switch (type) {
            case "img":
                try {
                    JSONObject imgContent = new JSONObject(content);
                    JSONObject imgMsg = imgContent.getJSONObject("msgContent");
                    imgMsg.put("imageUri", value);
                    newContent = imgContent.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "voice":
                try {
                    JSONObject voiceContent = new JSONObject(content);
                    JSONObject voiceMsg = voiceContent.getJSONObject("msgContent");
                    voiceMsg.put("voicePath", value);
                    newContent = voiceContent.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        if (newContent != null) {
            msgContent.setContent(newContent);
        }
    }

    @Subscriber(tag = "VoicePlugin")
    public void onClickVoicePlugin(String s) {
    }
}
