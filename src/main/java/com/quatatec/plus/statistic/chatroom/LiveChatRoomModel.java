/*
 * Constructing a model makes it the current one and registers it on EventBus, so destroy is needed
 * to unregister it and clear current; a newer model replaces current, and destroying an older one
 * leaves the newer in place. bindViews wires the list adapter and the send button, joinRoom joins
 * the chat room, and send builds a message, then feeds each successful send back through
 * onRoomMessage. Messages from others arrive on the im_receive_message tag and take the same path.
 * joined gates all sending, and getRoomId reports the room only while joined.
 */
package com.quatatec.plus.statistic.chatroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.ui.live.im.messagebean.MessageGuessGame;
import com.cybetra.yami.ui.live.im.messagebean.MessageRedPackageMarqueeBean;
import com.cybetra.yami.ui.live.im.messageview.MessageNobleWelcomeView;
import com.cybetra.yami.ui.live.im.view.NewMessageView;
import com.cybetra.yami.ui.live.model.CurrentLiveInfoBean;
import com.cybetra.yami.ui.live.model.LiveGameLaunchBean;
import com.cybetra.yami.ui.live.model.LiveHotWordsBean;
import com.cybetra.yami.ui.live.widget.LiveAnchorInformation;
import com.cybetra.yami.ui.live.widget.RedPackageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatatec.lib_component_common.im.ChatRoomMessageType;
import com.quatatec.lib_component_common.im.MessageGiftBean;
import com.quatatec.lib_component_common.im.MessageWelcomeBean;
import com.quatatec.plus.statistic.contract.LiveRoomContract;
import com.quatatec.plus.statistic.message.BalloonContract;
import com.quatatec.plus.statistic.message.ChatInputContract;
import com.quatatec.plus.statistic.presenter.AudiencePresenter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The live room's chat: joins the room's IM chat room, shows its messages in the message list,
 * sends what the user types, and hands every other room message (gifts, welcomes, red packets,
 * games) to its listener. A room message is a text message whose extra holds
 * {"type": n, "nickName": sender, "data": {bean}}; plain chat has no type.
 */
public class LiveChatRoomModel {
    /**
     * Values written to the extra's "type" key; decode and onRoomMessage branch on them, and 0
     * means plain chat.
     */
    public static final int TYPE_WELCOME = 100;
    public static final int TYPE_FOLLOW = 101;
    public static final int TYPE_SHARE = 102;
    public static final int TYPE_GIFT = 210;
    public static final int TYPE_GIFT_GLOBAL = 211;
    public static final int TYPE_GIFT_PRIVATE = 212;
    public static final int TYPE_RED_PACKAGE_MARQUEE = 300;
    /**
     * Most recently constructed model; ChatSender reaches the room through it.
     */
    private static LiveChatRoomModel current;
    private static final Gson GSON = new Gson();

    /**
     * Set to null by destroy; every callback checks it before use.
     */
    public ChatRoomListener listener;
    private final Context context;
    /**
     * Holds the shown lines as plain strings; nothing is capped or trimmed.
     */
    private final MessageAdapter adapter = new MessageAdapter();
    private RecyclerView messageList;
    private NewMessageView newMessageView;
    private MessageNobleWelcomeView welcomeView;
    private BalloonContract balloonContract;
    private LiveAnchorInformation anchorInformation;
    private RedPackageView redPackageView;
    private AudiencePresenter presenter;
    private LiveRoomContract.AudienceView contractView;
    private List<LiveHotWordsBean> hotWords;
    /**
     * Set as soon as a join starts, before the server answers.
     */
    private String roomId;
    /**
     * True only after a join succeeds; quitChatRoom clears it while keeping roomId.
     */
    private boolean joined;

    public LiveChatRoomModel(Context context, ChatRoomListener listener) {
        this.context = context;
        this.listener = listener;
        current = this;
        // Needed for onReceive, which is matched by its tag; destroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * The chat model of the room open now (null when none).
     */
    public static LiveChatRoomModel getCurrent() {
        return current;
    }

    public void bindViews(NewMessageView newMessageView, MessageNobleWelcomeView welcomeView, RecyclerView messageList,
                          ChatInputContract.InputView inputView, BalloonContract balloonContract) {
        this.newMessageView = newMessageView;
        this.welcomeView = welcomeView;
        this.messageList = messageList;
        this.balloonContract = balloonContract;
        if (messageList != null) {
            messageList.setLayoutManager(new LinearLayoutManager(context));
            messageList.setAdapter(adapter);
        }
        if (inputView != null) {
            // The send button goes through sendText, so empty input is dropped there.
            inputView.setOnSendListener(this::sendText);
        }
    }

    public void setAnchorInformation(LiveAnchorInformation anchorInformation) {
        this.anchorInformation = anchorInformation;
    }

    public void setRedPackageView(RedPackageView redPackageView) {
        this.redPackageView = redPackageView;
    }

    public void setPresenter(AudiencePresenter presenter) {
        this.presenter = presenter;
    }

    public AudiencePresenter getPresenter() {
        return presenter;
    }

    public void setContractView(LiveRoomContract.AudienceView contractView) {
        this.contractView = contractView;
    }

    public void setHotWords(List<LiveHotWordsBean> hotWords) {
        this.hotWords = hotWords;
    }

    public String getRoomId() {
        // Null until the join callback succeeds, and null again after quitting even though roomId
        // is kept.
        return joined ? roomId : null;
    }

    public void joinRoom(CurrentLiveInfoBean liveInfo, boolean rejoin) {
        // The flag is inverted: joinRoom(info, false) sends a welcome, and joinRoom(info, true)
        // rejoins without one.
        join(liveInfo, !rejoin);
    }

    /**
     * A guest reads the room but says nothing (no welcome is sent).
     */
    public void joinRoomAsGuest(CurrentLiveInfoBean liveInfo) {
        join(liveInfo, false);
    }

    private void join(CurrentLiveInfoBean liveInfo, boolean member) {
        roomId = liveInfo.roomId;
        // Captured so the callbacks report the room this call joined, even if roomId changes
        // before they run.
        String joiningRoomId = roomId;
        RongIMClient.getInstance().joinChatRoom(joiningRoomId, 20, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                joined = true;
                // The welcome is sent only after joined is set, because send returns early while
                // joined is false.
                if (member) {
                    MessageWelcomeBean welcome = new MessageWelcomeBean();
                    welcome.setType(TYPE_WELCOME);
                    welcome.setTargetId(joiningRoomId);
                    send(TYPE_WELCOME, "进入了直播间", welcome);
                }
                if (listener != null) {
                    listener.onJoinRoom(joiningRoomId, true);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failed join leaves roomId set, but getRoomId and send still treat the room as
                // not joined.
                joined = false;
                if (listener != null) {
                    listener.onJoinRoom(joiningRoomId, false);
                }
            }
        });
    }

    public void sendText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Type 0 with no bean gives plain chat with no data key; the daily-task hook runs only for
        // text that passes the empty check.
        send(0, text, null);
        if (contractView != null) {
            contractView.onDailyTaskTrigger(1, text);
        }
    }

    public void sendFollowMessage(String text) {
        send(TYPE_FOLLOW, "关注了主播", null);
    }

    public void sendShareMessage() {
        send(TYPE_SHARE, "分享了直播间", null);
    }

    /**
     * A gift was sent from this device; the message itself goes out through ImMessageSender.
     */
    public void onGiftSent() {
        if (messageList != null) {
            // max keeps the position at 0 rather than -1 when the list is empty.
            messageList.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
        }
    }

    /**
     * Sends a room message of type with bean as its data; it shows in the list once sent.
     */
    public void send(int type, String text, Object bean) {
        // Dropped silently when not joined or when no room is set; the caller gets no signal.
        if (!joined || TextUtils.isEmpty(roomId)) {
            return;
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("type", type);
        extra.addProperty("nickName", LoginManager.getNickName());
        if (bean != null) {
            // The bean is turned into a JSON tree by Gson, so the receiver can decode it by type.
            extra.add("data", GSON.toJsonTree(bean));
        }
        JsonObject body = new JsonObject();
        body.addProperty("content", text);
        body.addProperty("extra", extra.toString());
        // The message is built from UTF-8 JSON with "content" and "extra" keys; onRoomMessage
        // reads them back with getContent and getExtra.
        TextMessage content = new TextMessage(body.toString().getBytes(StandardCharsets.UTF_8));
        RongIMClient.getInstance().sendMessage(Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content), null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Own messages reach the list only once the server accepts them; failed
                        // sends appear nowhere.
                        onRoomMessage(message);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    @Subscriber(tag = "im_receive_message")
    public void onReceive(Message message) {
        // Only chat-room messages for this model's roomId pass; before any join, roomId is null
        // and messages with a non-null target are ignored.
        if (message != null && message.getConversationType() == Conversation.ConversationType.CHATROOM
                && TextUtils.equals(message.getTargetId(), roomId)) {
            onRoomMessage(message);
        }
    }

    void onRoomMessage(Message message) {
        // Non-text contents are skipped entirely, so they neither show nor reach the listener.
        if (!(message.getContent() instanceof TextMessage)) {
            return;
        }
        TextMessage content = (TextMessage) message.getContent();
        int type = 0;
        // Falls back to the sender's user id when the extra has no nickName or holds JSON null
        // there.
        String nickName = message.getSenderUserId();
        JsonObject data = null;
        if (!TextUtils.isEmpty(content.getExtra())) {
            try {
                JsonObject extra = JsonParser.parseString(content.getExtra()).getAsJsonObject();
                type = extra.has("type") ? extra.get("type").getAsInt() : 0;
                nickName = extra.has("nickName") && !extra.get("nickName").isJsonNull() ? extra.get("nickName").getAsString() : nickName;
                data = extra.has("data") ? extra.getAsJsonObject("data") : null;
            } catch (RuntimeException e) {
                // A malformed extra shows as plain chat; a nickName read before the failure is
                // kept.
                type = 0;
            }
        }
        Object bean;
        try {
            // A decode failure leaves bean null, so the line may still show but the listener is
            // not called.
            bean = data == null ? null : decode(type, data);
        } catch (RuntimeException e) {
            bean = null;
        }
        // Welcomes appear both in the welcome view and, through the next branch, as a list line.
        if (type == TYPE_WELCOME && welcomeView != null) {
            welcomeView.show(nickName);
        }
        // For example, type 101 adds "nick：content", a gift of type 210 whose giftMsgVO is set
        // adds "nick 送出 giftName", and type 300 adds no line.
        if (type == 0 || type == TYPE_WELCOME || type == TYPE_FOLLOW || type == TYPE_SHARE) {
            adapter.add(nickName + "：" + content.getContent());
        } else if (bean instanceof MessageGiftBean && ((MessageGiftBean) bean).getGiftMsgVO() != null) {
            adapter.add(nickName + " 送出 " + ((MessageGiftBean) bean).getGiftMsgVO().giftName);
        }
        if (messageList != null) {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
        // Only decoded types (welcome, gifts, red-packet marquee, game) reach the listener; plain,
        // follow and share messages never do.
        if (bean != null && listener != null) {
            listener.onRoomMessage(type, bean);
        }
    }

    private static Object decode(int type, JsonObject data) {
        if (type == TYPE_WELCOME) {
            return GSON.fromJson(data, MessageWelcomeBean.class);
        } else if (type == TYPE_GIFT || type == TYPE_GIFT_GLOBAL || type == TYPE_GIFT_PRIVATE) {
            return GSON.fromJson(data, MessageGiftBean.class);
        } else if (type == TYPE_RED_PACKAGE_MARQUEE) {
            return GSON.fromJson(data, MessageRedPackageMarqueeBean.class);
        } else if (type == ChatRoomMessageType.LIVE_GAME.getType()) {
            // A game payload that has launchId decodes as LiveGameLaunchBean; any other game
            // payload decodes as MessageGuessGame.
            return data.has("launchId") ? GSON.fromJson(data, LiveGameLaunchBean.class) : GSON.fromJson(data, MessageGuessGame.class);
        }
        return null;
    }

    /**
     * Shows a line in this device's message list only.
     */
    public void insertLocal(String text) {
        // Not sent and not scrolled to; it exists only on this device.
        adapter.add(text);
    }

    public void quitChatRoom() {
        if (!TextUtils.isEmpty(roomId)) {
            // The result is ignored; joined is cleared right away whether or not the quit
            // succeeds.
            RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
        joined = false;
    }

    public void clearMessages() {
        adapter.clear();
        if (newMessageView != null) {
            // Resets the unread counter together with the list.
            newMessageView.setCount(0);
        }
    }

    public void destroy() {
        quitChatRoom();
        EventBus.getDefault().unregister(this);
        // A newer model that has already replaced current is left in place.
        if (current == this) {
            current = null;
        }
        listener = null;
        contractView = null;
    }

    static class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> lines = new ArrayList<>();

        void add(String line) {
            lines.add(line);
            // Single-item insert, so the list animates only the new line.
            notifyItemInserted(lines.size() - 1);
        }

        void clear() {
            lines.clear();
            // Full refresh, since every line is gone at once.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView lineView = new TextView(parent.getContext());
            lineView.setTextColor(0xFFFFFFFF);
            return new RecyclerView.ViewHolder(lineView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(lines.get(position));
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    }
}
