// Stand-in for RongCloud IMLib (io.rong.imlib.RongIMClient): a working local, in-memory IM.
// Nothing leaves the process. Each user has a store (messages, conversation flags, drafts,
// blacklist, quiet hours); chat rooms have one shared history. Every callback runs synchronously
// on the calling thread.
//
// Hooks for the app's server stand-in and for tests (not part of the callers' API):
//   RongIMClient.registerToken(String token, String userId)  - a token the server issued; connect(token)
//       then succeeds as userId, any other token fails with RC_CONN_TOKEN_INCORRECT.
//   RongIMClient.deliverMessage(String toUserId, ConversationType type, String targetId,
//       String senderUserId, MessageContent content)  - a message arriving from outside: stored as
//       received for toUserId (for CHATROOM: added to room targetId) and handed to the receive
//       listener when that user is connected (or has joined the room). Returns the stored message.
//   RongIMClient.getAppContext()  - the context given to init(), used by the RongCallClient stand-in.
//   RongIMClient.connectElsewhere(String userId)  - the same user connects on another device: a client connected
//       as userId is kicked offline (KICKED_OFFLINE_BY_OTHER_CLIENT to the status listener), as Rong does.
//
// Sending: the message gets an id, SENDING, onAttached, then SENT + onSuccess (or FAILED + onError
// when not connected, blocked by the receiver's blacklist, or the chat room is not joined). A
// PRIVATE message is also encoded with encode() and decoded through the receiver's registered
// type's (byte[]) constructor (UnknownMessage when unregistered) into the receiver's store; when
// the receiver is the connected user the receive listener gets it. MessageTag flag 16 (status)
// messages are delivered but not stored; unread counts only count flag bit 2 messages.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps every user's data in static maps shared by all callers and guarded by LOCK: a Store per
 * user id, one message list per chat room, the token table, the registered content types and the
 * joined rooms. The current user, connection status and listeners are volatile fields. Most calls
 * take LOCK, work on the current user's Store (current() gives null when nobody is connected,
 * which becomes NOT_CONNECTED), and call back after leaving the lock. Messages taken from a store
 * are handed out as copies made by dup or viewOf, though the content object inside is shared. A
 * conversation is a Conv keyed by type and target id; add() makes it visible whenever a message is
 * stored, and conversationOf rescans the store for its latest message and unread count on each
 * call.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Object LOCK = new Object();
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<String, List<Message>> ROOMS = new HashMap<>();
    private static final Set<String> JOINED_ROOMS = new HashSet<>();
    private static int lastMessageId;
    private static long lastTime;
    private static Context appContext;
    private static volatile String currentUserId;
    private static volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private static volatile OnReceiveMessageListener receiveListener;
    private static volatile ReadReceiptListener readReceiptListener;
    private static volatile ConnectionStatusListener connectionStatusListener;

    static {
        registerMessageType(TextMessage.class);
    }

    private static final class Store {
        final List<Message> messages = new ArrayList<>();
        final Map<String, Conv> convs = new HashMap<>();
        final Set<String> blacklist = new HashSet<>();
        String quietStart = "";
        int quietSpan;
    }

    private static final class Conv {
        final ConversationType type;
        final String targetId;
        boolean visible;
        boolean top;
        String draft;
        Conversation.ConversationNotificationStatus notify = Conversation.ConversationNotificationStatus.NOTIFY;

        Conv(ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // ---- hooks for the server stand-in and tests -------------------------------------------

    public static void registerToken(String token, String userId) {
        synchronized (LOCK) {
            TOKENS.put(token, userId);
        }
    }

    public static Message deliverMessage(String toUserId, ConversationType type, String targetId, String senderUserId, MessageContent content) {
        Message m = Message.obtain(targetId, type, transfer(content));
        m.setSenderUserId(senderUserId);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.SENT);
        m.setUId(UUID.randomUUID().toString());
        m.setObjectName(objectName(content.getClass()));
        boolean toCurrent;
        synchronized (LOCK) {
            m.setMessageId(++lastMessageId);
            m.setSentTime(now());
            m.setReceivedTime(m.getSentTime());
            boolean keep = (flag(m) & MessageTag.ISPERSISTED) != 0;
            if (type == ConversationType.CHATROOM) {
                if (keep) room(targetId).add(m);
                toCurrent = JOINED_ROOMS.contains(targetId);
            } else {
                if (keep) add(store(toUserId), m);
                toCurrent = toUserId != null && toUserId.equals(currentUserId);
            }
        }
        OnReceiveMessageListener listener = receiveListener;
        if (toCurrent && listener != null) {
            listener.onReceived(viewOf(m), 0);
        }
        return dup(m);
    }

    public static void connectElsewhere(String userId) {
        synchronized (LOCK) {
            if (userId == null || !userId.equals(currentUserId)) return;
            currentUserId = null;
            JOINED_ROOMS.clear();
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
    }

    public static Context getAppContext() {
        return appContext;
    }

    // ---- set-up and connection -------------------------------------------------------------

    public static void init(Context context, String appKey) {
        // The appKey is ignored and any context is accepted; RongCloud uses the app key to choose
        // the application whose tokens connect will accept.
        appContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Registers a content type by its MessageTag value; it must have a public (byte[]) constructor. */
    public static void registerMessageType(Class<? extends MessageContent> cls) {
        MessageTag tag = cls.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(cls.getName() + " has no @MessageTag");
        }
        try {
            cls.getConstructor(byte[].class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(cls.getName() + " has no (byte[]) constructor", e);
        }
        synchronized (LOCK) {
            TYPES.put(tag.value(), cls);
        }
    }

    public static void connect(String token, ConnectCallback callback) {
        String userId;
        boolean already;
        synchronized (LOCK) {
            userId = token == null ? null : TOKENS.get(token);
            already = userId != null && userId.equals(currentUserId) && status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
            if (userId != null && !already) {
                currentUserId = userId;
                JOINED_ROOMS.clear();
                store(userId);
            }
        }
        if (userId == null) {
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        if (already) {
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
            return;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(userId);
        }
    }

    public void disconnect() {
        synchronized (LOCK) {
            currentUserId = null;
            JOINED_ROOMS.clear();
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public void logout() {
        disconnect();
    }

    private static void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            listener.onChanged(newStatus);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        // Only stored: nothing here ever calls this listener, so no read-receipt request or
        // response reaches it, whereas RongCloud reports them through it.
        readReceiptListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Offset between this device's clock and the server's: always 0 here. */
    public long getDeltaTime() {
        return 0L;
    }

    // ---- sending ---------------------------------------------------------------------------

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored, since no push notification is made; in RongCloud
        // they give the text and payload of the offline push.
        MessageContent content = message.getContent();
        ConversationType type = message.getConversationType();
        String sender;
        ErrorCode error = null;
        Message receivedCopy = null;
        boolean receiverConnected = false;
        synchronized (LOCK) {
            sender = currentUserId;
            message.setSenderUserId(sender);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentStatus(Message.SentStatus.SENDING);
            message.setObjectName(objectName(content.getClass()));
            message.setUId(UUID.randomUUID().toString());
            message.setMessageId(++lastMessageId);
            message.setSentTime(now());
            if (sender != null && type != ConversationType.CHATROOM && (flag(message) & MessageTag.ISPERSISTED) != 0) {
                add(store(sender), dup(message));
            }
        }
        if (callback != null) callback.onAttached(message);
        synchronized (LOCK) {
            if (sender == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (type == ConversationType.PRIVATE && store(message.getTargetId()).blacklist.contains(sender)) {
                error = ErrorCode.REJECTED_BY_BLACKLIST;
            } else if (type == ConversationType.CHATROOM && !JOINED_ROOMS.contains(message.getTargetId())) {
                error = ErrorCode.NOT_IN_CHATROOM;
            }
            message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            if (sender != null) {
                Message stored = find(store(sender).messages, message.getMessageId());
                if (stored != null) stored.setSentStatus(message.getSentStatus());
            }
            if (error == null && type == ConversationType.CHATROOM && (flag(message) & MessageTag.ISPERSISTED) != 0) {
                room(message.getTargetId()).add(dup(message));
            } else if (error == null && type == ConversationType.PRIVATE) {
                receivedCopy = dup(message);
                receivedCopy.setContent(transfer(content));
                receivedCopy.setTargetId(sender);
                receivedCopy.setMessageDirection(Message.MessageDirection.RECEIVE);
                receivedCopy.setReceivedStatus(new Message.ReceivedStatus(0));
                receivedCopy.setReceivedTime(now());
                receivedCopy.setMessageId(++lastMessageId);
                if ((flag(message) & MessageTag.ISPERSISTED) != 0) {
                    add(store(message.getTargetId()), receivedCopy);
                }
                receiverConnected = message.getTargetId() != null && message.getTargetId().equals(currentUserId);
            }
        }
        if (error != null) {
            if (callback != null) callback.onError(message, error);
            return;
        }
        if (callback != null) callback.onSuccess(message);
        OnReceiveMessageListener listener = receiveListener;
        if (receiverConnected && listener != null) {
            listener.onReceived(dup(receivedCopy), 0);
        }
    }

    public void insertOutgoingMessage(ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message m = Message.obtain(targetId, type, content);
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            m.setSenderUserId(currentUserId);
            m.setSentStatus(sentStatus);
            m.setObjectName(objectName(content.getClass()));
            m.setUId(UUID.randomUUID().toString());
            m.setMessageId(++lastMessageId);
            m.setSentTime(sentTime);
            add(s, dup(m));
        }
        ok(callback, m);
    }

    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        RecallNotificationMessage notice;
        boolean found = false;
        synchronized (LOCK) {
            // pushContent is ignored here too, where RongCloud uses it for the recall's push
            // notification.
            notice = new RecallNotificationMessage(currentUserId, now(), message.getObjectName());
            List<List<Message>> lists = new ArrayList<>(ROOMS.values());
            for (Store s : STORES.values()) lists.add(s.messages);
            for (List<Message> list : lists) {
                for (Message m : list) {
                    if (m.getUId() != null && m.getUId().equals(message.getUId())) {
                        m.setContent(notice);
                        m.setObjectName(objectName(RecallNotificationMessage.class));
                        found = true;
                    }
                }
            }
        }
        if (found) ok(callback, notice);
        else fail(callback, ErrorCode.NOT_FOUND);
    }

    // ---- messages --------------------------------------------------------------------------

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        Message m = null;
        synchronized (LOCK) {
            Store s = current();
            if (s != null) m = find(s.messages, messageId);
            for (Iterator<List<Message>> it = ROOMS.values().iterator(); m == null && it.hasNext(); ) {
                m = find(it.next(), messageId);
            }
            m = m == null ? null : viewOf(m);
        }
        if (m == null) fail(callback, ErrorCode.NOT_FOUND);
        else ok(callback, m);
    }

    /** Messages before oldestMessageId (any when it is 0 or less), newest first, at most count. */
    public void getHistoryMessages(ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> out = new ArrayList<>();
        synchronized (LOCK) {
            List<Message> thread = thread(type, targetId);
            if (thread == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            for (int i = thread.size() - 1; i >= 0 && (count <= 0 || out.size() < count); i--) {
                Message m = thread.get(i);
                if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) out.add(viewOf(m));
            }
        }
        ok(callback, out);
    }

    /** Messages sent before dateTime (any when it is 0 or less), newest first, at most count. */
    public void getRemoteHistoryMessages(ConversationType type, String targetId, long dateTime, int count, ResultCallback<List<Message>> callback) {
        List<Message> out;
        synchronized (LOCK) {
            List<Message> thread = thread(type, targetId);
            if (thread == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            // Reads the same local thread as getHistoryMessages, picking by sent time instead of
            // message id; RongCloud fetches this history from its server.
            out = before(thread, dateTime, count);
        }
        ok(callback, out);
    }

    public void getChatroomHistoryMessages(String targetId, long recordTime, int count, TimestampOrder order, IRongCallback.IChatRoomHistoryMessageCallback callback) {
        List<Message> out;
        synchronized (LOCK) {
            List<Message> room = room(targetId);
            if (order == TimestampOrder.RC_TIMESTAMP_ASC) {
                out = new ArrayList<>();
                for (Message m : room) {
                    if (m.getSentTime() > recordTime && (count <= 0 || out.size() < count)) out.add(viewOf(m));
                }
            } else {
                out = before(room, recordTime, count);
            }
        }
        if (callback != null) callback.onSuccess(out, out.isEmpty() ? 0L : out.get(out.size() - 1).getSentTime());
    }

    /** Messages whose searchable words contain keyword, sent before beginTime (0: any), newest first. */
    public void searchMessages(ConversationType type, String targetId, String keyword, int count, long beginTime, ResultCallback<List<Message>> callback) {
        List<Message> out = new ArrayList<>();
        synchronized (LOCK) {
            List<Message> thread = thread(type, targetId);
            for (int i = thread == null ? -1 : thread.size() - 1; i >= 0 && (count <= 0 || out.size() < count); i--) {
                Message m = thread.get(i);
                List<String> words = m.getContent() == null ? null : m.getContent().getSearchableWord();
                if (words == null || (beginTime > 0 && m.getSentTime() >= beginTime)) continue;
                for (String word : words) {
                    if (word != null && keyword != null && word.contains(keyword)) {
                        out.add(viewOf(m));
                        break;
                    }
                }
            }
        }
        ok(callback, out);
    }

    public void deleteMessages(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        removeWhere(type, targetId, null, Long.MAX_VALUE, callback, null);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        Set<Integer> ids = new HashSet<>();
        for (int id : messageIds) ids.add(id);
        removeWhere(null, null, ids, Long.MAX_VALUE, callback, null);
    }

    public void deleteRemoteMessages(ConversationType type, String targetId, Message[] messages, OperationCallback callback) {
        Set<Integer> ids = new HashSet<>();
        for (Message m : messages) ids.add(m.getMessageId());
        // Deletes only from the current user's store, as deleteMessages does, and chat-room
        // history in ROOMS is never touched; RongCloud also removes the messages from its
        // server-side history.
        removeWhere(type, targetId, ids, Long.MAX_VALUE, null, callback);
    }

    /** Deletes the conversation's messages sent at or before recordTime (all when it is 0 or less). */
    public void cleanRemoteHistoryMessages(ConversationType type, String targetId, long recordTime, OperationCallback callback) {
        // Only the current user's store is cut, with upTo equal to recordTime, so a message sent
        // exactly at recordTime also goes; RongCloud clears the history on its server as well.
        removeWhere(type, targetId, null, recordTime <= 0 ? Long.MAX_VALUE : recordTime, null, callback);
    }

    private void removeWhere(ConversationType type, String targetId, Set<Integer> ids, long upTo, ResultCallback<Boolean> result, OperationCallback operation) {
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                fail(result, ErrorCode.NOT_CONNECTED);
                if (operation != null) operation.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            for (Iterator<Message> it = s.messages.iterator(); it.hasNext(); ) {
                Message m = it.next();
                if ((type == null || in(m, type, targetId)) && (ids == null || ids.contains(m.getMessageId())) && m.getSentTime() <= upTo) {
                    it.remove();
                }
            }
        }
        ok(result, Boolean.TRUE);
        if (operation != null) operation.onSuccess();
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus, ResultCallback<Boolean> callback) {
        Message m;
        synchronized (LOCK) {
            Store s = current();
            m = s == null ? null : find(s.messages, messageId);
            if (m != null) m.setReceivedStatus(new Message.ReceivedStatus(receivedStatus.getFlag()));
        }
        ok(callback, m != null);
    }

    public void setMessageSentStatus(Message message, ResultCallback<Boolean> callback) {
        Message m;
        synchronized (LOCK) {
            Store s = current();
            m = s == null ? null : find(s.messages, message.getMessageId());
            if (m != null) m.setSentStatus(message.getSentStatus());
        }
        ok(callback, m != null);
    }

    /** Marks the receiver's copies of my messages sent up to timestamp as READ. */
    public void sendReadReceiptMessage(ConversationType type, String targetId, long timestamp) {
        synchronized (LOCK) {
            if (currentUserId == null || type != ConversationType.PRIVATE) return;
            for (Message m : store(targetId).messages) {
                if (in(m, type, currentUserId) && m.getMessageDirection() == Message.MessageDirection.SEND && m.getSentTime() <= timestamp
                        && m.getSentStatus() == Message.SentStatus.SENT) {
                    m.setSentStatus(Message.SentStatus.READ);
                }
            }
        }
    }

    /** Marks the conversation's received messages sent up to timestamp as read. */
    public void syncConversationReadStatus(ConversationType type, String targetId, long timestamp, OperationCallback callback) {
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            for (Message m : s.messages) {
                if (in(m, type, targetId) && m.getMessageDirection() == Message.MessageDirection.RECEIVE && m.getSentTime() <= timestamp) {
                    m.getReceivedStatus().setRead();
                }
            }
        }
        if (callback != null) callback.onSuccess();
    }

    // ---- conversations ---------------------------------------------------------------------

    /** Visible conversations of the given types sent before timeStamp (0: any), newest first. */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count, ConversationType... types) {
        List<Conversation> out = new ArrayList<>();
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            List<ConversationType> wanted = Arrays.asList(types);
            for (Conv c : s.convs.values()) {
                if (!c.visible || (!wanted.isEmpty() && !wanted.contains(c.type))) continue;
                Conversation conversation = conversationOf(s, c);
                if (timeStamp <= 0 || conversation.getSentTime() < timeStamp) out.add(conversation);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        ok(callback, count > 0 && out.size() > count ? new ArrayList<>(out.subList(0, count)) : out);
    }

    /** Conversations set to DO_NOT_DISTURB. */
    public void getBlockedConversationList(ResultCallback<List<Conversation>> callback, ConversationType... types) {
        List<Conversation> out = new ArrayList<>();
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            List<ConversationType> wanted = Arrays.asList(types);
            for (Conv c : s.convs.values()) {
                if (c.notify == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB && (wanted.isEmpty() || wanted.contains(c.type))) {
                    out.add(conversationOf(s, c));
                }
            }
        }
        ok(callback, out);
    }

    /** The conversation, or null when it has never been created or was removed. */
    public void getConversation(ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation out = null;
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            Conv c = s.convs.get(key(type, targetId));
            if (c != null && c.visible) out = conversationOf(s, c);
        }
        ok(callback, out);
    }

    /** Hides the conversation from the list until its next message; its messages are kept. */
    public void removeConversation(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = false;
        synchronized (LOCK) {
            Store s = current();
            Conv c = s == null ? null : s.convs.get(key(type, targetId));
            if (c != null) {
                removed = c.visible;
                c.visible = false;
            }
        }
        ok(callback, removed);
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean isTop, boolean needCreate, ResultCallback<Boolean> callback) {
        boolean done = false;
        synchronized (LOCK) {
            Store s = current();
            if (s != null && (needCreate || (s.convs.containsKey(key(type, targetId)) && conv(s, type, targetId).visible))) {
                Conv c = conv(s, type, targetId);
                c.visible = true;
                c.top = isTop;
                done = true;
            }
        }
        ok(callback, done);
    }

    public void setConversationNotificationStatus(ConversationType type, String targetId, Conversation.ConversationNotificationStatus notificationStatus,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            conv(s, type, targetId).notify = notificationStatus;
        }
        ok(callback, notificationStatus);
    }

    public void getUnreadCount(ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int count = 0;
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            for (Message m : s.messages) {
                if (in(m, type, targetId) && unread(m)) count++;
            }
        }
        ok(callback, count);
    }

    public void getUnreadCount(ConversationType[] types, boolean containBlocked, ResultCallback<Integer> callback) {
        int count = 0;
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            List<ConversationType> wanted = Arrays.asList(types);
            for (Message m : s.messages) {
                Conv c = s.convs.get(key(m.getConversationType(), m.getTargetId()));
                boolean blocked = c != null && c.notify == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
                if (wanted.contains(m.getConversationType()) && (containBlocked || !blocked) && unread(m)) count++;
            }
        }
        ok(callback, count);
    }

    public void saveTextMessageDraft(ConversationType type, String targetId, String content, ResultCallback<Boolean> callback) {
        setDraft(type, targetId, content, callback);
    }

    public void clearTextMessageDraft(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        setDraft(type, targetId, null, callback);
    }

    private void setDraft(ConversationType type, String targetId, String content, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            conv(s, type, targetId).draft = content;
        }
        ok(callback, Boolean.TRUE);
    }

    /** The saved draft, or "" when there is none. */
    public void getTextMessageDraft(ConversationType type, String targetId, ResultCallback<String> callback) {
        String draft;
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            Conv c = s.convs.get(key(type, targetId));
            draft = c == null || c.draft == null ? "" : c.draft;
        }
        ok(callback, draft);
    }

    // ---- chat rooms ------------------------------------------------------------------------

    /** Joins the room, then hands up to defMessageCount of its latest messages to the receive listener. */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        List<Message> recent = new ArrayList<>();
        synchronized (LOCK) {
            if (currentUserId == null) {
                if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            JOINED_ROOMS.add(chatRoomId);
            List<Message> room = room(chatRoomId);
            for (int i = Math.max(0, room.size() - Math.max(0, defMessageCount)); i < room.size(); i++) {
                recent.add(viewOf(room.get(i)));
            }
        }
        if (callback != null) callback.onSuccess();
        OnReceiveMessageListener listener = receiveListener;
        for (int i = 0; listener != null && i < recent.size(); i++) {
            listener.onReceived(recent.get(i), recent.size() - 1 - i);
        }
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        synchronized (LOCK) {
            JOINED_ROOMS.remove(chatRoomId);
        }
        if (callback != null) callback.onSuccess();
    }

    // ---- blacklist and quiet hours ---------------------------------------------------------

    public void addToBlacklist(String userId, OperationCallback callback) {
        changeBlacklist(userId, true, callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        changeBlacklist(userId, false, callback);
    }

    private void changeBlacklist(String userId, boolean add, OperationCallback callback) {
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            if (add) s.blacklist.add(userId);
            else s.blacklist.remove(userId);
        }
        if (callback != null) callback.onSuccess();
    }

    /** Answers ("", 0) when no quiet hours are set. */
    public void getNotificationQuietHours(GetNotificationQuietHoursCallback callback) {
        String start;
        int span;
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            start = s.quietStart;
            span = s.quietSpan;
        }
        if (callback != null) callback.onSuccess(start, span);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        setQuietHours(startTime, spanMinutes, callback);
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        setQuietHours("", 0, callback);
    }

    private void setQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        synchronized (LOCK) {
            Store s = current();
            if (s == null) {
                if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            // The quiet hours are only stored and read back; nothing here is muted by them, while
            // RongCloud suppresses notifications during that span.
            s.quietStart = startTime;
            s.quietSpan = spanMinutes;
        }
        if (callback != null) callback.onSuccess();
    }

    // ---- internals (callers hold LOCK where they touch shared state) -----------------------

    private static long now() {
        // Sent times come from the local clock, raised by 1 ms whenever it has not passed the
        // previous stamp (two calls at 1000 give 1000 and 1001); RongCloud takes the sent time
        // from its server.
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static Store store(String userId) {
        Store s = STORES.get(userId);
        if (s == null) {
            s = new Store();
            STORES.put(userId, s);
        }
        return s;
    }

    private static Store current() {
        return currentUserId == null ? null : store(currentUserId);
    }

    private static List<Message> room(String roomId) {
        List<Message> room = ROOMS.get(roomId);
        if (room == null) {
            room = new ArrayList<>();
            ROOMS.put(roomId, room);
        }
        return room;
    }

    private static String key(ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private static Conv conv(Store s, ConversationType type, String targetId) {
        Conv c = s.convs.get(key(type, targetId));
        if (c == null) {
            c = new Conv(type, targetId);
            s.convs.put(key(type, targetId), c);
        }
        return c;
    }

    private static void add(Store s, Message m) {
        s.messages.add(m);
        conv(s, m.getConversationType(), m.getTargetId()).visible = true;
    }

    private static boolean in(Message m, ConversationType type, String targetId) {
        return m.getConversationType() == type && m.getTargetId() != null && m.getTargetId().equals(targetId);
    }

    /** The conversation's messages oldest first; a chat room's shared history; null when not connected. */
    private static List<Message> thread(ConversationType type, String targetId) {
        if (type == ConversationType.CHATROOM) return room(targetId);
        Store s = current();
        if (s == null) return null;
        List<Message> out = new ArrayList<>();
        for (Message m : s.messages) {
            if (in(m, type, targetId)) out.add(m);
        }
        return out;
    }

    private static List<Message> before(List<Message> list, long time, int count) {
        List<Message> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0 && (count <= 0 || out.size() < count); i--) {
            if (time <= 0 || list.get(i).getSentTime() < time) out.add(viewOf(list.get(i)));
        }
        return out;
    }

    private static Message find(Collection<Message> list, int messageId) {
        for (Message m : list) {
            if (m.getMessageId() == messageId) return m;
        }
        return null;
    }

    private static boolean unread(Message m) {
        return m.getMessageDirection() == Message.MessageDirection.RECEIVE && (flag(m) & 2) != 0
                && (m.getReceivedStatus() == null || !m.getReceivedStatus().isRead());
    }

    private static int flag(Message m) {
        MessageTag tag = m.getContent() == null ? null : m.getContent().getClass().getAnnotation(MessageTag.class);
        if (tag != null) return tag.flag();
        return m.getContent() instanceof UnknownMessage ? MessageTag.ISPERSISTED : MessageTag.ISCOUNTED;
    }

    private static String objectName(Class<?> cls) {
        MessageTag tag = cls.getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    /** The content as its receiver gets it: encoded, then rebuilt by the registered type. */
    private static MessageContent transfer(MessageContent content) {
        byte[] data = content.encode();
        Class<? extends MessageContent> cls;
        synchronized (LOCK) {
            cls = TYPES.get(objectName(content.getClass()));
        }
        if (cls == null || data == null) {
            return new UnknownMessage(data);
        }
        try {
            return cls.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            return new UnknownMessage(data);
        }
    }

    private static Message dup(Message m) {
        Message c = new Message();
        c.setConversationType(m.getConversationType());
        c.setTargetId(m.getTargetId());
        c.setMessageId(m.getMessageId());
        c.setMessageDirection(m.getMessageDirection());
        c.setSenderUserId(m.getSenderUserId());
        c.setReceivedStatus(new Message.ReceivedStatus(m.getReceivedStatus() == null ? 0 : m.getReceivedStatus().getFlag()));
        c.setSentStatus(m.getSentStatus());
        c.setReceivedTime(m.getReceivedTime());
        c.setSentTime(m.getSentTime());
        c.setObjectName(m.getObjectName());
        c.setContent(m.getContent());
        c.setExtra(m.getExtra());
        c.setUId(m.getUId());
        c.setReadReceiptInfo(m.getReadReceiptInfo());
        return c;
    }

    /** A copy for the connected user; chat-room messages get the direction seen from that user. */
    private static Message viewOf(Message m) {
        Message c = dup(m);
        if (m.getConversationType() == ConversationType.CHATROOM) {
            boolean mine = m.getSenderUserId() != null && m.getSenderUserId().equals(currentUserId);
            c.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        }
        return c;
    }

    private static Conversation conversationOf(Store s, Conv c) {
        Conversation out = new Conversation();
        out.setConversationType(c.type);
        out.setTargetId(c.targetId);
        out.setTop(c.top);
        out.setDraft(c.draft);
        out.setNotificationStatus(c.notify);
        int unread = 0;
        Message last = null;
        for (Message m : s.messages) {
            if (in(m, c.type, c.targetId)) {
                last = m;
                if (unread(m)) unread++;
            }
        }
        out.setUnreadMessageCount(unread);
        if (last != null) {
            out.setLatestMessage(last.getContent());
            out.setLatestMessageId(last.getMessageId());
            out.setSenderUserId(last.getSenderUserId());
            if (last.getContent() != null && last.getContent().getUserInfo() != null) {
                out.setSenderUserName(last.getContent().getUserInfo().getName());
            }
            out.setSentStatus(last.getSentStatus());
            out.setReceivedStatus(new Message.ReceivedStatus(last.getReceivedStatus() == null ? 0 : last.getReceivedStatus().getFlag()));
            out.setSentTime(last.getSentTime());
            out.setReceivedTime(last.getReceivedTime());
        }
        return out;
    }

    private static <T> void ok(ResultCallback<T> callback, T value) {
        if (callback != null) callback.onSuccess(value);
    }

    private static void fail(ResultCallback<?> callback, ErrorCode code) {
        if (callback != null) callback.onError(code);
    }

    // ---- nested API types ------------------------------------------------------------------

    public abstract static class ResultCallback<T> {
        public ResultCallback() {
        }

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public OperationCallback() {
        }

        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages of the same batch follow. */
        boolean onReceived(Message message, int left);
    }

    public interface ReadReceiptListener {
        void onMessageReceiptRequest(ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(ConversationType type, String targetId, String messageUId, HashMap<String, Long> respondUserIdList);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TIMEOUT, SUSPEND
        }
    }

    /** Error codes of this stand-in (its own numbering). */
    public enum ErrorCode {
        NOT_CONNECTED(1, "not connected"),
        REJECTED_BY_BLACKLIST(2, "rejected by the receiver's blacklist"),
        NOT_IN_GROUP(3, "not in the group"),
        NOT_IN_CHATROOM(4, "not in the chat room"),
        NOT_FOUND(5, "no such message");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_CONNECTION_EXIST
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum TimestampOrder {
        RC_TIMESTAMP_DESC, RC_TIMESTAMP_ASC
    }
}
