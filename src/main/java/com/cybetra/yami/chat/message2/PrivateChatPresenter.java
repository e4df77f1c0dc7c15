/*
 * Drives a one-to-one chat screen by turning user actions and event-bus events into IM messages
 * and HTTP requests, then pushing the results to the attached view. Outgoing content starts at
 * dispatchMessage, sendRawText, sendPicMessage, or the gift and family-invite paths. Before
 * sending, text, image, voice and invite content is passed to RongImHelper.submitRequest with a
 * code for each kind, and local image or voice files are first handed to UploadManager. Each
 * network or IM result goes to its own callback class, which is given this presenter. The shared
 * targetId must be set before sending, and attachView must run before any @Subscriber method can
 * receive events.
 */
package com.cybetra.yami.chat.message2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.a.c.a_2;
import com.garrolia.pick.core.util.JsonUtils;
import com.garrolia.pick.im.MessageBuilder;
import com.garrolia.pick.im.PickMessage;
import com.garrolia.pick.im.model.privatechat.MessageEntity;
import com.garrolia.pick.im.model.privatechat.MessageType;
import com.garrolia.pick.im.model.privatechat.MsgAudioCallEntity;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.model.privatechat.MsgImageEntity;
import com.garrolia.pick.im.model.privatechat.MsgInviteAddToFamilyEntity;
import com.garrolia.pick.im.model.privatechat.MsgTipsNotifyEntity;
import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity;
import com.garrolia.pick.im.model.privatechat.MsgVoiceEntity;
import com.cybetra.yami.R;
import com.cybetra.yami.router.config.IntentKeys;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.chat.contract.FamilyInviteContract;
import com.cybetra.yami.common.base.BaseCenterDialog;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.utils.audio.AudioPlayer;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;
import com.cybetra.yami.ui.msg.adapter.PrivateChatAdapter;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.cybetra.yami.ui.msg.plugins.gifts.GiftDialogListener;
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

/**
 * 私信页面
 *
 */
@a_2
public class PrivateChatPresenter extends BasePresenter<FamilyInviteContract.FamilyInviteView> implements FamilyInviteContract.FamilyInviteCallback {

    /**
     * 1000 * 120 = 120,000 ms, which is two minutes.
     */
    public static final int TIMEOUT_MS = 1000 * 120;

    /**
     * Context for showEvaluateDialog; it is null until setActivity is called.
     */
    Activity activity2;
    /**
     * Peer id of this conversation. Most requests send it as the receiver or target, and
     * receiveContentMessage drops any message whose target id differs.
     */
    String targetId;
    /**
     * Defaults to "private_chat_page" and can be replaced only through setPageName.
     */
    String pageName = "private_chat_page";

    /**
     * Only stored by setSessionKey and read back by getSessionKey in this class.
     */
    private String sessionKey;

    /**
     * Posts targetCustomerId with a fixed status of "2" to updateCustomerStatus. The response goes
     * to SendGroupCallback, which also receives the customer id.
     */
    final void reportStatus(String targetCustomerId) {
        HashMap<String, String> map = new HashMap();
        map.put("targetCustomerId", targetCustomerId);
        map.put("status", "2");
        RequestBody body = ApiClient.createStringJsonBody(map);
        subscribe2(ApiClient.getOrderApi().updateCustomerStatus(body), new SendGroupCallback(this, targetCustomerId));
    }

    /**
     * Shows a dialog inflated from dialog_evaluate_after inside a BaseCenterDialog. It needs
     * activity2 to be set first.
     */
    private void showEvaluateDialog() {
        BaseCenterDialog dialog = new BaseCenterDialog(activity2);
        View contentView = LayoutInflater.from(activity2).inflate(R.layout.dialog_evaluate_after, null);
        contentView.findViewById(R.id.center_tv).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.setContentView(contentView);
        dialog.show();
        // Back presses and outside taps are both disabled, so closing depends on the
        // DismissDialogListener attached to center_tv.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 对方设置免打扰或我已拉黑对方时，插入一条提示消息。
     */
    void sendErrorTips(String targetId, int errorCode) {
        // Codes other than 4006 and 4005 leave the tip content unset, but the tip is still built
        // and inserted.
        MsgTipsNotifyEntity entity = new MsgTipsNotifyEntity();
        if (errorCode == 4006) {
            entity.setContent("发送失败，对方已设置免打扰~");
        } else if (errorCode == 4005) {
            entity.setContent("你已拉黑对方，消息无法发出，移出黑名单即可恢复");
            MsgTipsNotifyEntity.Item[] items = new MsgTipsNotifyEntity.Item[1];
            items[0] = new MsgTipsNotifyEntity.Item();
            // The clickable span covers characters 14 to 19 of the blacklist text, and its link is
            // built from IntentKeys.scheme and IntentKeys.hostName with the path
            // /remove_black_list.
            items[0].startIndex = 14;
            items[0].endIndex = 19;
            items[0].linkUrl = IntentKeys.scheme + "://" + IntentKeys.hostName + "/remove_black_list";
            entity.setItems(items);
        }

        // The built message is only used as a source for its target id and content, which are
        // passed to insertOutgoingMessage with status SENT.
        Message message = RongImHelper.buildMessage(Conversation.ConversationType.PRIVATE, targetId, null, entity);
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), Message.SentStatus.SENT, message.getContent(), new ReceiveCallback(this));
    }

    /**
     * Fired by the "VoicePlugin" event. It runs the anchor-relation check with dispatchType 0; the
     * string argument is ignored.
     */
    @Subscriber(tag = "VoicePlugin")
    public void onClickVoicePlugin(String plugin) {
        checkAnchorRelation(0, 0);
    }


    /**
     * Receives the URL posted under "single_pic_url" and forwards it to sendPicMessage.
     */
    @Subscriber(tag = "single_pic_url")
    public void onPicReturn(String url) {
        sendPicMessage(url);
    }

    /**
     * Wraps free text in a MsgTipsNotifyEntity and inserts it as a SENT outgoing message, the same
     * way sendErrorTips does but with a different callback.
     */
    final void sendTipsMessage(String targetId, String tips) {
        MsgTipsNotifyEntity entity = new MsgTipsNotifyEntity();
        entity.setContent(tips);
        Message message = RongImHelper.buildMessage(Conversation.ConversationType.PRIVATE, targetId, null, entity);
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), Message.SentStatus.SENT, message.getContent(), new MessageSaveCallback(this));
    }

    /**
     * Empty or null URLs are dropped. Otherwise the URL goes through sendTextMessage, which builds
     * the message with a false flag and inserts it with PrivateImageInsertCallback.
     */
    public void sendPicMessage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        sendTextMessage(url);
    }

    /**
     * Handles each message posted under "im_receive_message". It works only after attachView has
     * registered this presenter.
     */
    @Subscriber(tag = "im_receive_message")
    public void receiveContentMessage(Message message) {
        // TextUtils.equals is null-safe, so a null targetId matches only messages whose target id
        // is also null.
        if (TextUtils.equals(targetId, message.getTargetId())) {
            ConversationMessage conversationMessage = new ConversationMessage(message);
            MessageEntity entity = conversationMessage.getEntity();
            // Status 70 sends the message to view.syncMessage instead of appending it, and skips
            // the time grouping and read marking below.
            if (entity.getSendStatus() == 70) {
                view.syncMessage(conversationMessage);
            } else {
                ConversationMessage lastMessage = view.getLastMessage();
                // Without a previous message there is nothing to compare against, so the same-time
                // flag is left at its default.
                if (lastMessage != null) {
                    markSameReceiveTime(conversationMessage, lastMessage);
                }
                //首页列表的消息不消除红点
                if(ActivityUtils.getTopActivity() instanceof ConversationActivity
                        || entity.getType() == MessageType.TYPE_AUDIO_CALL.getValue()
                        || entity.getType() == MessageType.TYPE_VIDEO_CALL.getValue()){
                    // Marks the message read when the conversation screen is on top, and always
                    // for audio or video call messages. In other cases, such as a list screen, the
                    // unread badge stays.
                    readMessage(message, message.getSentTime(), null);
                }
                // The message is appended after the read step, and then the time labels are
                // refreshed.
                view.addMessage(conversationMessage);
                view.refreshMessageTime();
            }
        }
    }

    /**
     * Subscribed under "im_notify_receive_message"; the body is empty, so these events have no
     * effect.
     */
    @Subscriber(tag = "im_notify_receive_message")
    public void receiveNotifyMessage(Bundle bundle) {

    }

    /**
     * Sends fresh text: passing null as the ConversationMessage marks it as a new message rather
     * than a resend.
     */
    public void sendRawText(String text) {
        sendTextForMessage(null, text);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Shows the message through sendSavedMessage, scrolling to the bottom, and only then updates
     * its sent status through RongImHelper.
     */
    @Subscriber(tag = "im_send_message")
    public void sendContentMessage(Message message) {
        sendSavedMessage(message, true);
        RongImHelper.setMessageSentStatus(message);
    }

    /**
     * Null gift events are ignored. Choice 0 sends the gift directly with scene "1" and no dialog.
     */
    @Subscriber(tag = "SHOW_SEND_GIFT_DIALOG_IN_CHAT_1")
    public void showSendGiftDialog(MsgGiftEntity giftEntity) {
        if (giftEntity == null) {
            return;
        }
        sendGiftByChoice(0, null, giftEntity);
    }

    /**
     * After this, showGiftDialog passes a null listener to DialogUtils.
     */
    public void clearGiftListener() {
        if (giftListener != null) {
            giftListener = null;
        }
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }


    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public FamilyInviteContract.FamilyInviteView getChatView() {
        return view;
    }

    /**
     * Asks getReceiverStatus about targetId before an audio call; CallRequestHandler handles the
     * answer.
     */
    public void makeAudioCall() {
        HashMap<String, String> map = new HashMap();
        map.put("receiverId", targetId);
        RequestBody body = ApiClient.createStringJsonBody(map);
        subscribe2(ApiClient.getFeedApi().getReceiverStatus(body), new CallRequestHandler(this));
    }

    /**
     * This is the video version of makeAudioCall, but it uses getReceiverState and
     * VideoCallRequestHandler and logs the request map.
     */
    public void makeVideoCall() {
        HashMap<String, String> map = new HashMap();
        map.put("receiverId", targetId);
        RequestBody body = ApiClient.createStringJsonBody(map);
        LogUtils.log(map.toString());
        subscribe2(ApiClient.getFeedApi().getReceiverState(body), new VideoCallRequestHandler(this));
    }

    /**
     * Unlike most requests here, the receiver is the matchedUid argument, not targetId; callType
     * is sent as matchOrderType.
     */
    public void requestCall(String matchedUid, int callType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("receiverId", matchedUid);
        map.put("matchOrderType", String.valueOf(callType));
        RequestBody body = ApiClient.createStringJsonBody(map);
        LogUtils.log(map.toString());
        subscribe2(ApiClient.getFeedApi().requestMatchOrder(body), new EmptyHttpCallback(this));
    }

    /**
     * Queries the gift state with targetId, and BlackListCheckSubscriber receives callType. The
     * same queryGift endpoint is also used by loadGiftInfo and requestGiftList, each with its own
     * subscriber.
     */
    public void checkGiftStatus(int callType) {
        HashMap<String, String> map = new HashMap();
        map.put("targetCustomerId", targetId);
        RequestBody body = ApiClient.createStringJsonBody(map);
        subscribe2(ApiClient.getOrderApi().queryGift(body), new BlackListCheckSubscriber(this, callType));
    }

    /**
     * Checks for a pending match order with targetId; CallPermissionsCallback receives callType.
     */
    public void checkMatchStatus(int callType) {
        HashMap<String, String> map = new HashMap();
        map.put("receiverId", targetId);
        RequestBody body = ApiClient.createStringJsonBody(map);
        subscribe2(ApiClient.getFeedApi().checkMatchOrder(body), new CallPermissionsCallback(this, callType));
    }

    /**
     * Sends a MsgVideoCallEntity built from the event, with 1 and 0L as its second and third
     * arguments, to targetId.
     */
    public void sendVideoCallResult(int event) {
        LogUtils.log("fu_fu", "对方忙先：" + event);
        MsgVideoCallEntity videoCallEntity = new MsgVideoCallEntity(event, 1, 0L);
        RongImHelper.sendCustomMessage(Conversation.ConversationType.PRIVATE, targetId, null, videoCallEntity, new ImSendLogCallbackAlt(this));
    }

    /**
     * The query still uses targetId; matchedUid is only handed to UnblockUserSubscriber.
     */
    @Override
    public void loadGiftInfo(final String matchedUid) {
        HashMap<String, String> map = new HashMap();
        map.put("targetCustomerId", targetId);
        RequestBody body = ApiClient.createStringJsonBody(map);
        subscribe2(ApiClient.getOrderApi().queryGift(body), new UnblockUserSubscriber(this, matchedUid));
    }

    /**
     * Sets targetId first, because requestGiftList reads it. It then passes a null gift and
     * position -1.
     */
    public void setTargetAndLoad(String targetId) {
        this.targetId = targetId;
        requestGiftList(null, -1);
    }

    /**
     * Undoes what attachView set up: it unregisters from EventBus and clears the read-receipt
     * listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RongImHelper.setReadReceiptListener((RongImHelper.ReadReceiptAdapter) null);
    }

    /**
     * Gift dialog callback. It reorders its arguments into sendGiftByChoice(buyChoice, dialog,
     * entity), so choice 1 sends with scene "2" and keeps the dialog.
     */
    GiftDialogListener giftListener = (dialog, entity, buyChoice) -> sendGiftByChoice(buyChoice, dialog, entity);

    /**
     * Each call returns a new GroupMsgClickListener bound to this presenter.
     */
    public BaseQuickAdapter.OnItemChildClickListener getItemChildClickListener() {
        return new GroupMsgClickListener(this);
    }

    /**
     * Sets targetId before checkGiftStatus reads it, and passes -1 as the call type.
     */
    public void setTargetAndCheck(String targetId) {
        this.targetId = targetId;
        checkGiftStatus(-1);
    }

    /**
     * Deletes the stored message with the given messageId; the list position goes to SendCallback.
     */
    public void fetchHistory(int position, int messageId) {
        RongImHelper.deleteMessageById(messageId, new SendCallback(this, position));
    }

    /**
     * For PickMessage content, status 20 is written into the parsed entity before the message is
     * inserted as a FAILED outgoing message.
     */
    void markSendFailed(Message message) {
        if (message.getContent() instanceof PickMessage) {
            PickMessage pickMessage = (PickMessage) message.getContent();
            MessageEntity entity = pickMessage.getMessageEntity();
            entity.setSendStatus(20);
        }
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), Message.SentStatus.FAILED, message.getContent(), new MessageSuccessCallback(this));
    }

    private void handleTextMessage(ConversationMessage conversationMessage, MessageEntity entity) {
        sendTextForMessage(conversationMessage, entity.getContent());
    }

    /**
     * Builds a message of the given type from the raw content and inserts it as SENT to targetId;
     * PrivateVoiceInsertCallback also receives the content.
     */
    public void handlePluginAction(String content, int messageType) {
        Message message = RongImHelper.buildMessage(Conversation.ConversationType.PRIVATE, targetId, null, content, messageType);
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, message.getContent(), new PrivateVoiceInsertCallback(this, content));
    }

    private void sendTextMessage(String url) {
        Message textMessage = RongImHelper.buildMessage(Conversation.ConversationType.PRIVATE, targetId, null, url, false);
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, textMessage.getContent(), new PrivateImageInsertCallback(this, url));
    }

    public void sendAudioCallResult(int event) {
        LogUtils.log("fu_fu", "对方忙先：" + event);
        MsgAudioCallEntity audioCallEntity = new MsgAudioCallEntity(event, 1, 0L);
        RongImHelper.sendCustomMessage(Conversation.ConversationType.PRIVATE, targetId, null, audioCallEntity, new ImSendLogCallback(this));
    }

    /**
     * Turns the given message into the user's own failed message, stamped with the current time.
     * Its content must be a PickMessage, or the cast throws.
     */
    void interceptMessage(Message message2) {
        Message message = message2;
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.FAILED);
        message.setSenderUserId(UserSession.getCustomerId());
        message.setSentTime(System.currentTimeMillis());
        // The "intercept" marker on both the message and its content is what makes readMessage
        // skip its received-status update.
        message.setExtra("intercept");
        PickMessage textMessage = (PickMessage) message.getContent();
        textMessage.setExtra("intercept");
        message.setContent(textMessage);
        MessageEntity pickEntity = MessageBuilder.parseMessageEntity(textMessage);
        pickEntity.setSendStatus(40);
        // The content JSON is rewritten from the entity so that status 40 is saved with the
        // message.
        textMessage.setContent(JsonUtils.toJson(pickEntity));
        RongImHelper.setMessageSentStatus(message);
        RongImHelper.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), Message.SentStatus.FAILED, textMessage, new ResendMessageCallback(this));
    }

    /**
     * A null gift is ignored; otherwise the gift is sent to targetId through
     * RongImHelper.sendGiftMessage.
     */
    void sendGiftMessage(MsgGiftEntity entity) {
        if (entity == null) {
            return;
        }
        RongImHelper.sendGiftMessage(Conversation.ConversationType.PRIVATE, targetId, entity, null, new PrivateForwardCallback(this));
    }

    /**
     * Uploads one local voice file to UploadManager with type "1". AudioUploadListener keeps the
     * message and flag so it can continue after the upload.
     */
    final void checkUserOnline(String path, Message message, boolean isTarget) {
        UploadManager manager = UploadManager.create();
        manager.setListener(new AudioUploadListener(this, message, isTarget));
        List<String> paths = new ArrayList<>();
        paths.add(path);
        manager.uploadImages(paths, "1");
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Uploads one local image with type "3"; GroupImageUploadCallback keeps the message and flag.
     */
    final void checkUserMuted(String path, Message message, boolean isMy) {
        UploadManager manager = UploadManager.create();
        manager.setListener(new GroupImageUploadCallback(this, message, isMy));
        List<String> paths = new ArrayList<>();
        paths.add(path);
        manager.uploadImages(paths, "3");
    }

    @Override
    public void fetchCustomerInfo(String targetCustomerId) {
        subscribe2(ApiClient.getOrderApi().getCustomerInfo(targetCustomerId), new RealPersonStatusSubscriber(this));
    }

    /**
     * sendCachedMessage, sendWithCallback, sendMessageSilently and sendMessageAndRecord all send a
     * PRIVATE message through RongImHelper.sendMessage. They differ only in the callback class and
     * the extra values it receives.
     */
    void sendCachedMessage(Message message, boolean updateCurrentMessage) {
        RongImHelper.sendMessage(Conversation.ConversationType.PRIVATE, message, new PrivateVoiceSendCallback(this, message, updateCurrentMessage));
    }

    /**
     * Posts the current user as customerId and targetId as anchorId. Only dispatchType reaches
     * RelationCheckObserver; conversationType is not sent.
     */
    public void checkAnchorRelation(int dispatchType, int conversationType) {
        HashMap<String, String> map = new HashMap();
        map.put("customerId", UserSession.getCustomerId());
        map.put("anchorId", targetId);
        RequestBody body = ApiClient.createStringJsonBody(map);
        subscribe2(ApiClient.getOrderApi().getAnchorRelation(body), new RelationCheckObserver(this, dispatchType));
    }

    @Override
    public void attachView(FamilyInviteContract.FamilyInviteView familyChatView) {
        super.attachView(familyChatView);
        EventBus.getDefault().register(this);
    }

    public void setActivity(Activity activity) {
        this.activity2 = activity;
    }

    /**
     * Queries gift state for targetId; UserInfoSubscriber receives the position and gift, which
     * may be -1 and null.
     */
    private void requestGiftList(final MsgGiftEntity giftEntity, final int position) {
        HashMap<String, String> map = new HashMap();
        map.put("targetCustomerId", targetId);
        RequestBody body = ApiClient.createStringJsonBody(map);
        subscribe2(ApiClient.getOrderApi().queryGift(body), new UserInfoSubscriber(this, position, giftEntity));
    }

    /**
     * Resends an invite only when the parsed content really is a MsgInviteAddToFamilyEntity; other
     * content is skipped.
     */
    private void handleFamilyInvite(ConversationMessage message, MessageEntity entity) {
        if (entity.getMsgContent() instanceof MsgInviteAddToFamilyEntity) {
            sendFamilyInvite(message, (MsgInviteAddToFamilyEntity) entity.getMsgContent(), message.getTargetId());
        }

    }

    private void sendWithCallback(Message message, ConversationMessage conversationMessage) {
        RongImHelper.sendMessage(Conversation.ConversationType.PRIVATE, message, new PrivateSendCallback(this, conversationMessage));
    }

    void sendMessageSilently(Message message, boolean success) {
        RongImHelper.sendMessage(Conversation.ConversationType.PRIVATE, message, new SendMessageCallback(this, message, success));
    }

    /**
     * Sets message's same-time flag from its gap to lastMessage. A null lastMessage leaves the
     * flag as it was.
     */
    public void markSameReceiveTime(ConversationMessage message, ConversationMessage lastMessage) {
        if (lastMessage == null) {
            return;
        }

        long newTime = message.getSentTime();
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTime(new Date(newTime));
        int newMinte = newCalendar.get(Calendar.MINUTE);

        long lastTime = lastMessage.getSentTime();
        newCalendar.setTime(new Date(lastTime));
        int lastMinte = newCalendar.get(Calendar.MINUTE);

        long distance = newTime / 60000L - lastTime / 60000L;

        // Whole minutes since the epoch are compared, so hour and date are included. For example,
        // 14:03 after 14:01 gives 2 and counts as the same time, and 15:00 after 14:59 gives 1.
        // The last message must not be later than this one, or the difference goes negative.
        message.setSameReceiveTimeWithBefore(distance >= 0 && distance <= 2);
    }

    /**
     * Updates the sent status to READ both on the object and through RongIMClient, with no result
     * callback.
     */
    public void markSentRead(Message message) {
        message.setSentStatus(Message.SentStatus.READ);
        RongIMClient.getInstance().setMessageSentStatus(message, null);
    }

    /**
     * Builds a PRIVATE text message to targetId and sends it to the content check.
     * conversationMessage is null for new text and non-null for a resend.
     */
    private void sendTextForMessage(@Nullable ConversationMessage conversationMessage, String content) {
        Message message = RongImHelper.createTextMessage(Conversation.ConversationType.PRIVATE, targetId, null, content);
        sendLocalMessage(conversationMessage, message, content);
    }

    /**
     * The content check uses code 1 for text. ChatCheckResultCallback receives the built message
     * and the displayed one.
     */
    private void sendLocalMessage(ConversationMessage conversationMessage, Message message, String content) {
        RongImHelper.submitRequest(targetId, 1, content, new ChatCheckResultCallback(this, message, conversationMessage));
    }

    /**
     * Choice 0 sends with scene "1" and no dialog. Choice 1 sends with scene "2" and passes the
     * dialog along. Any other value does nothing.
     */
    void sendGiftByChoice(int choice, AlertDialog dialog, MsgGiftEntity entity) {
        if (choice == 0) {
            sendGift(entity, null, "1");
        } else if (choice == 1) {
            sendGift(entity, dialog, "2");
        }
    }

    /**
     * The entity must not be null, since its id, count and hit flag are read right away. For
     * example, gift 12 with count 3 posts giftBaseId "12" and giftNum "3".
     */
    private void sendGift(MsgGiftEntity entity, AlertDialog dialog, String scene) {
        HashMap<String, String> map = new HashMap<>();
        map.put("giftBaseId", String.valueOf(entity.getGiftBaseId()));
        map.put("giftNum", String.valueOf(entity.getBuy_count()));
        map.put("receiveCustomerId", targetId);
        map.put("hitFlag", String.valueOf(entity.getHitFlag()));
        // hitIndex is always "1" here, whatever hitFlag is.
        map.put("hitIndex", "1");
        map.put("scene", scene);
        RequestBody body = ApiClient.createStringJsonBody(map);
        subscribe2(ApiClient.getChatApi().sendGift(body), new PrivateGiftSendCallback(this, scene, entity, dialog));
    }

    /**
     * Sends a voice path to the content check with code 3; PrivateSendCheckObserver receives the
     * message and the resend flag.
     */
    final void sendFileMessage(String path, Message message, boolean isResend) {
        RongImHelper.submitRequest(targetId, 3, path, new PrivateSendCheckObserver(this, message, isResend));
    }

    /**
     * Resends voice content. If there is no voice entity, it returns without sending.
     */
    private void handleVoiceMessage(ConversationMessage conversationMessage, MessageEntity entity) {
        MsgVoiceEntity _entity = null;
        if (entity.getMsgContent() != null) {
            _entity = (MsgVoiceEntity) entity.getMsgContent();
        }
        if (_entity == null) {
            return;
        }
        // An http-prefixed path goes straight to the code-3 check. Any other path is uploaded
        // first through checkUserOnline.
        if (_entity.getVoicePath().startsWith("http")) {
            sendFileMessage(_entity.getVoicePath(), conversationMessage, true);
        } else {
            checkUserOnline(_entity.getVoicePath(), conversationMessage, true);
        }
    }

    /**
     * Asks RongImHelper for history messages, passing conversationMessage and a count of 40; the
     * results go to HistoryMessagesCallback.
     */
    @Override
    public void sendStatusMessage(String targetId, ConversationMessage conversationMessage) {
        RongImHelper.loadHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, conversationMessage, 40, new HistoryMessagesCallback(this));
    }

    /**
     * The unread count and read receipt are always updated for targetId, even when message is null
     * or intercepted. The per-message received status is then updated only for messages without
     * the "intercept" marker.
     */
    public void readMessage(Message message, long sentTime, RongIMClient.ResultCallback<Boolean> callback) {
        RongImHelper.clearUnreadCount(Conversation.ConversationType.PRIVATE, targetId, callback);
        RongImHelper.sendReadReceipt(Conversation.ConversationType.PRIVATE, targetId, sentTime);
        if (message != null) {
            // Messages marked by interceptMessage return here and keep their received status
            // unchanged.
            if (!TextUtils.isEmpty(message.getExtra()) && message.getExtra().equals("intercept")) {
                return;
            }
            if (message.getContent() instanceof PickMessage) {

                PickMessage pickMessage = (PickMessage) message.getContent();
                if (!TextUtils.isEmpty(pickMessage.getExtra()) && pickMessage.getExtra().equals("intercept")) {
                    return;
                }
            }
            // The read flag is set on the object first and then saved through RongImHelper without
            // a callback.
            message.getReceivedStatus().setRead();
            RongImHelper.setMessageReceivedStatus(message, message.getReceivedStatus(), null);
        }
    }

    /**
     * Fetches details for a single gift id; RecommendGiftCallback handles the reply.
     */
    void requestGiftInfo(MsgGiftEntity giftEntity) {

        HashMap<String, String> map = new HashMap();
        map.put("giftBaseId", String.valueOf(giftEntity.getGiftBaseId()));
        RequestBody body = ApiClient.createStringJsonBody(map);
        subscribe2(ApiClient.getChatApi().getGiftDetail(body), new RecommendGiftCallback(this));
    }

    void sendMessageAndRecord(Message originMessage, ConversationMessage conversationMessage) {
        RongImHelper.sendMessage(Conversation.ConversationType.PRIVATE, originMessage, new PrivateTextSendCallback(this, conversationMessage));
    }

    /**
     * Returns when no view is attached, so a send result that arrives after detach does not touch
     * the UI.
     */
    public void sendSavedMessage(Message message, boolean isScrollToBottom) {
        if (view == null) {
            return;
        }
        ConversationMessage conversationMessage = new ConversationMessage(message);
        // view.getLastMessage() may be null, and markSameReceiveTime handles that case.
        markSameReceiveTime(conversationMessage, view.getLastMessage());
        view.onMessageSent(isScrollToBottom, conversationMessage);
        view.refreshMessageTime();//有新消息来临时也刷新状态
    }

    /**
     * Resends image content. A null or empty URI, or one not starting with http, takes the upload
     * branch through checkUserMuted.
     */
    private void handleImageMessage(ConversationMessage conversationMessage, MessageEntity entity) {
        MsgImageEntity _entity = (MsgImageEntity) entity.getMsgContent();
        String filePath = _entity.getImageUri();
        if (!TextUtils.isEmpty(filePath) && filePath.startsWith("http")) {
            uploadImage(filePath, conversationMessage, true);
        } else {
            checkUserMuted(_entity.getImageUri(), conversationMessage, true);
        }
    }

    /**
     * Sends an image path to the content check with code 2; ChatCheckCallback receives the message
     * and flag.
     */
    void uploadImage(String path, Message message, boolean isCustomer) {
        RongImHelper.submitRequest(targetId, 2, path, new ChatCheckCallback(this, message, isCustomer));
    }

    /**
     * Resend entry point. The message is shown as SENDING before its type is checked, so types
     * other than voice, picture, text and family invite only get the status change.
     */
    public void dispatchMessage(@androidx.annotation.NonNull ConversationMessage conversationMessage) {
        conversationMessage.setSentStatus(Message.SentStatus.SENDING);
        view.syncMessage(conversationMessage);
        MessageEntity entity = conversationMessage.getEntity();
        if (entity.getType() == MessageType.TYPE_VOICE.getValue()) {
            handleVoiceMessage(conversationMessage, entity);
        } else if (entity.getType() == MessageType.TYPE_PIC.getValue()) {
            handleImageMessage(conversationMessage, entity);
        } else if (entity.getType() == MessageType.TYPE_TEXT.getValue()) {
            handleTextMessage(conversationMessage, entity);
        } else if (entity.getType() == MessageType.TYPE_INVITE_ADD_TO_FAMILY.getValue()) {
            handleFamilyInvite(conversationMessage, entity);
        }
    }

    /**
     * Fetches gift info by id; GiftListCallback keeps the entity so it can follow up.
     */
    private void sendGiftRequest(MsgGiftEntity entity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("giftBaseId", String.valueOf(entity.getGiftBaseId()));
        RequestBody body = ApiClient.createStringJsonBody(map);
        subscribe2(ApiClient.getChatApi().getGiftInfo(body), new GiftListCallback(this, entity));
    }

    /**
     * The view must be attached, because its chat container supplies the dialog context;
     * giftListener is null after clearGiftListener.
     */
    void showGiftDialog(List<String> giftIconList, MsgGiftEntity entity) {
        DialogUtils.showSendGiftDialog(view.getChatContainer().getContext(), entity, giftIconList, giftListener);
    }

    /**
     * Always stops playback and resets the adapter's playing id to -1. When clearMessageId is
     * true, it returns before the list refresh.
     */
    public void refreshConversation(boolean clearMessageId) {
        AudioPlayer.getInstance().stop();
        PrivateChatAdapter.playingMessageId = -1;

        if (clearMessageId) {
            return;
        }


        // The adapter may be absent, so the refresh is skipped when it is null.
        RecyclerView.Adapter adapter = view.getChatAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces imageUri ("img") or voicePath ("voice") inside the content's msgContent object. Any
     * other type, or JSON that fails to parse, leaves the content unchanged. The content must be a
     * PickMessage.
     */
    void updateMessageContent(String contentType, String imagePath, Message message) {
        // 获取发送的消息实体。
        PickMessage imMessage = (PickMessage) message.getContent();
        // 覆盖图片或语音地址。
        String content = imMessage.getContent();
        String newContent = null;
        // A null contentType throws a NullPointerException, because Java switches on a String by
        // calling hashCode.
        switch (contentType) {
            case "img":
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    JSONObject tempObject = jsonObject.getJSONObject("msgContent");
                    tempObject.put("imageUri",
                            imagePath);
                    newContent = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "voice":
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    JSONObject tempObject = jsonObject.getJSONObject("msgContent");
                    tempObject.put("voicePath",
                            imagePath);
                    newContent = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // newContent stays null on a parse failure or an unmatched type, and then the original
        // content is kept.
        if (newContent != null) {
            imMessage.setContent(newContent);
        }
    }


    /**
     * Writes chatCost at the top level of the content JSON. For example, 1.5 adds "chatCost":1.5
     * and replaces any earlier value.
     */
    void updateChatCost(Message message, float chatCost) {
        // 获取发送的消息实体。
        PickMessage imMessage = (PickMessage) message.getContent();
        // 覆盖聊天费用。
        String content = imMessage.getContent();
        String newContent = null;
        try {
            JSONObject jsonObject = new JSONObject(content);
            jsonObject.put("chatCost", chatCost);
            newContent = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (newContent != null) {
            imMessage.setContent(newContent);
        }
    }

    /**
     * Builds the invite text and status from whether the current user is the family leader, and
     * stores both on the entity before sending.
     */
    @Override
    public void sendFamilyInvite(ConversationMessage conversationMessage, MsgInviteAddToFamilyEntity entity, String targetId) {
        StringBuilder builder = new StringBuilder();
        int inviteStatus;
        // ObjectsCompat.equals is null-safe. A leader match selects the leader text and
        // inviteStatus 1; every other case gets the member text and inviteStatus 2.
        if (ObjectsCompat.equals(entity.familyLeaderId, UserSession.getCustomerId())) {
            builder.append("我是");
            builder.append(entity.familyName);
            builder.append("的族长，邀请你加入成为家族最重要的一员，未来与兄弟姐妹一起谈天说地，驰骋江湖。");
            inviteStatus = 1;
        } else {
            builder.append("我邀请你加入");
            builder.append(entity.familyName);
            builder.append("，一群帅哥美女陪你嗨，快来申请吧。");
            inviteStatus = 2;
        }
        entity.content = builder.toString();
        entity.inviteStatus = inviteStatus;
        sendFamilyInviteMessage(conversationMessage, targetId, entity);
    }

    /**
     * The message is built for the targetId parameter, while the content check below reads the
     * field this.targetId; both are the same only when a caller passes the current peer.
     */
    private void sendFamilyInviteMessage(ConversationMessage conversationMessage, String targetId, MsgInviteAddToFamilyEntity entity) {
        Message outgoingMessage = RongImHelper.buildMessage(Conversation.ConversationType.PRIVATE, targetId, null, entity);
        // The invite text goes to the content check with code 400, and FamilyInviteCheckCallback
        // receives both messages.
        RongImHelper.submitRequest(this.targetId, 400, entity.content, new FamilyInviteCheckCallback(this, outgoingMessage, conversationMessage));
    }
}
