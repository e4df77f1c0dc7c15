package com.quatatec.plus.statistic.presenter;

import android.content.Context;

import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.home.bean.TryChatBean;
import com.cybetra.yami.ui.home.bean.UserCardBean;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
import com.garrolia.pick.im.MessageBuilder;
import com.quatatec.plus.statistic.contract.MatchConversationContract;

import java.util.HashMap;
import java.util.Map;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * The matched voice chat: the peer's card, the price, order status reports, notices and the
 * incoming call.
 */
public class MatchConversationPresenter extends BasePresenter<MatchConversationContract.View> {
    private String peerUserId;
    private long resumeTime;
    private long visibleTime;

    public void attachContext(Context context) {
        this.context = context;
    }

    /** The peer's card (match/user/card); the screen keeps it for the card dialog. */
    public void loadUserCard(String customerId) {
        this.peerUserId = customerId;
        loadCard(customerId);
    }

    /** The voice actor loads the customer's card the same way. */
    public void loadCustomerCard(String customerId) {
        loadCard(customerId);
    }

    /** The peer's info is the peer's card. */
    public void fetchPeerInfo(String customerId) {
        loadCard(customerId);
    }

    private void loadCard(String customerId) {
        Map<String, String> params = new HashMap<>();
        params.put("targetCustomerId", customerId);
        subscribe2(ApiClient.getChannelApi().getMatchUserCard(ApiClient.createStringJsonBody(params)),
                new HttpCallback<UserCardBean>() {
                    @Override
                    public void onSuccess(UserCardBean card) {
                        if (view != null && card != null) {
                            view.setPartnerCard(card);
                        }
                    }
                });
    }

    /** The page is ready: the price row is set up. */
    public void loadData() {
        if (view != null) {
            view.onPrepared();
            view.updatePriceView();
        }
    }

    /** The price per minute (match/order/price). */
    public void loadPrice() {
        subscribe2(ApiClient.getChannelApi().getMatchPrice(ApiClient.createStringJsonBody(new HashMap<>())),
                new HttpCallback<TryChatBean>() {
                    @Override
                    public void onSuccess(TryChatBean bean) {
                        if (view != null) {
                            view.showPrice(bean);
                        }
                    }
                });
    }

    /** Chooses the price per minute (match/order/price/select), then shows it again. */
    public void selectPrice(int money) {
        Map<String, String> params = new HashMap<>();
        params.put("price", String.valueOf(money));
        subscribe2(ApiClient.getChannelApi().selectMatchPrice(ApiClient.createStringJsonBody(params)),
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        loadPrice();
                    }
                });
    }

    /** Reports the order's state (match/order/status), as the screen numbers it: 1 call connected, 2 call ended or cancelled, 3 finished. */
    public void updateOrderStatus(String orderId, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("status", String.valueOf(status));
        subscribe2(ApiClient.getChannelApi().updateMatchOrderStatus(ApiClient.createStringJsonBody(params)),
                new HttpCallback<Object>());
    }

    /** Acknowledges an order notice (match/order/notifyConfirm). */
    public void confirmNotify(String notifyRequestId) {
        Map<String, String> params = new HashMap<>();
        params.put("notifyRequestId", notifyRequestId);
        subscribe2(ApiClient.getChannelApi().notifyMatchConfirm(ApiClient.createStringJsonBody(params)),
                new HttpCallback<String>());
    }

    /** Sends a text prompt to the peer. */
    public void sendPrompt(String content, int duration) {
        if (peerUserId != null) {
            RongImHelper.sendMessage(Conversation.ConversationType.PRIVATE, Message.obtain(peerUserId,
                    Conversation.ConversationType.PRIVATE, MessageBuilder.createTextMessage(peerUserId, null, content)), null);
        }
    }

    /** Stores a local notice in the conversation; shown when notify is true. */
    public void insertMessage(Message message, boolean notify) {
        RongImHelper.insertOutgoingMessage(message.getConversationType(), message.getTargetId(),
                Message.SentStatus.SENT, message.getContent(), null);
        if (notify && view != null) {
            view.onMessageAdded(new ConversationMessage(message));
        }
    }

    /** The peer's call came in (CALL_RECEIVE): it is answered. */
    public void onCallReceived() {
        RongCallClient client = RongCallClient.getInstance();
        RongCallSession session = client == null ? null : client.getCallSession();
        if (session != null) {
            client.acceptCall(session.getCallId());
        }
    }

    /** Resume and destroy times: the time the page was visible is added up. */
    public void recordTime(long time) {
        resumeTime = time;
    }

    public void pause() {
        if (resumeTime > 0) {
            visibleTime += System.currentTimeMillis() - resumeTime;
            resumeTime = 0;
        }
    }
}
