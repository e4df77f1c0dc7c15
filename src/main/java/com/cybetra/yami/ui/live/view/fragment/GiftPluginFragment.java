/*
 * Builds a gift panel in code for one receiver taken from the arguments, loads the room's gift
 * list from the chat API into it, and lets the user pick one gift and send a single unit. Sending
 * goes to the server first. Only on success does the listener get a GiftSendBean, built locally
 * with animation, marquee and banner parts, together with the gift message type. The chosen gift
 * is kept in selectedGift and highlighted by walking giftsLayout's rows. Closing removes the
 * fragment from its parent manager and posts HIDE_GIFT_DIALIG on the event bus.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.http.RxUtils;
import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.ui.live.model.GiftSendBean;
import com.cybetra.yami.ui.live.model.SelectSendUserGiftBean;
import com.cybetra.yami.ui.msg.plugins.gifts.ChatGiftBean;
import com.cybetra.yami.ui.msg.plugins.gifts.ChatGiftListBean;
import com.quatatec.lib_component_common.im.MessageGiftAnimationBean;
import com.quatatec.lib_component_common.im.MessageGiftBannerBean;
import com.quatatec.lib_component_common.im.MessageGiftMarqueeBean;
import com.quatatec.plus.statistic.chatroom.LiveChatRoomModel;
import com.quatatec.plus.statistic.util.EventBusHelper;
import com.quatatec.plus.statistic.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The live room's gift panel over the room: the gift list, the receiver (the anchor or a user from
 * a card); "赠送" sends the chosen gift on the server and, once paid, tells the room, which
 * broadcasts it and shows its effects. It closes with dismiss (HIDE_GIFT_DIALIG).
 */
public class GiftPluginFragment extends Fragment {
    /**
     * Read from the arguments in onCreateView. Its room id, anchor ids, nickname and portrait feed
     * the gift list request, the send request and the built message.
     */
    private SelectSendUserGiftBean receiver;
    private String sourcePage;
    private String firstRechargeStatus;
    private OnGiftSendListener onGiftSendListener;
    private LinearLayout giftsLayout;
    /**
     * Null until a gift row is tapped, and sendGift refuses to send while it is null. Reloading
     * the list does not clear it.
     */
    private ChatGiftBean selectedGift;

    /**
     * Host callbacks. onGiftSendSuccess fires only after the server accepts the send;
     * onFirstRechargeClick fires from the first-recharge entry.
     */
    public interface OnGiftSendListener {
        void onGiftSendSuccess(GiftSendBean giftSendBean, int type);

        void onFirstRechargeClick();
    }

    /**
     * The receiver is stored as a Serializable argument; onCreateView dereferences it for the
     * title, so a null receiver fails there.
     */
    public static GiftPluginFragment newInstance(SelectSendUserGiftBean receiver, boolean fromGuide) {
        GiftPluginFragment fragment = new GiftPluginFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("receiver", receiver);
        arguments.putBoolean("from_guide", fromGuide);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * "1" = the first-recharge offer is open: the panel shows its entry.
     */
    public void setFirstRechargeStatus(String firstRechargeStatus) {
        // onCreateView reads this value once, so set it before the view is created; a later change
        // neither adds nor removes the entry.
        this.firstRechargeStatus = firstRechargeStatus;
    }

    /**
     * When no listener is set, a successful send and a tap on the first-recharge entry both have
     * no further effect.
     */
    public void setOnGiftSendListener(OnGiftSendListener onGiftSendListener) {
        this.onGiftSendListener = onGiftSendListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The receiver must be non-null: the title and every request read its fields.
        receiver = (SelectSendUserGiftBean) requireArguments().getSerializable("receiver");
        LinearLayout panel = new LinearLayout(requireContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xCC000000);
        TextView title = text("送给 " + receiver.nickName);
        panel.addView(title);
        giftsLayout = new LinearLayout(requireContext());
        giftsLayout.setOrientation(LinearLayout.VERTICAL);
        panel.addView(giftsLayout);
        // Only the exact string "1" adds the first-recharge entry; null or any other value leaves
        // it out.
        if ("1".equals(firstRechargeStatus)) {
            TextView firstRecharge = text("首充福利");
            firstRecharge.setOnClickListener(v -> {
                if (onGiftSendListener != null) {
                    onGiftSendListener.onFirstRechargeClick();
                }
            });
            panel.addView(firstRecharge);
        }
        TextView send = text("赠送");
        send.setOnClickListener(v -> sendGift());
        panel.addView(send);
        TextView close = text("关闭");
        close.setOnClickListener(v -> dismiss());
        panel.addView(close);
        // Rows fill in when the request returns, so the panel first shows with an empty list.
        loadGifts();
        return panel;
    }

    @Override
    public void onDestroyView() {
        // Nulled so that a gift list response arriving after the view is gone is dropped by the
        // check in onSuccess instead of touching a detached layout.
        giftsLayout = null;
        super.onDestroyView();
    }

    private TextView text(String text) {
        TextView textView = new TextView(requireContext());
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setPadding(24, 12, 24, 12);
        return textView;
    }

    private void loadGifts() {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", receiver.roomId);
        // The gift list request body holds only the room id.
        RxUtils.subscribe(ApiClient.getChatApi().getGiftList(ApiClient.createStringJsonBody(params)), new HttpCallback<List<ChatGiftListBean>>() {
            @Override
            protected void onSuccess(List<ChatGiftListBean> tabs) {
                if (giftsLayout == null) {
                    return;
                }
                // Clears any earlier rows, so a repeated load does not add duplicates.
                giftsLayout.removeAllViews();
                // Tabs are flattened: every gift of every tab becomes one row in a single list, in
                // the server's order.
                for (ChatGiftListBean tab : tabs) {
                    for (ChatGiftBean gift : tab.getGiftList()) {
                        // The price is cast to long, dropping any fraction: 9.9 shows as 9.
                        TextView item = text(gift.getGiftName() + "  " + (long) gift.getGiftPrice() + "金币");
                        // Each lambda captures its own gift and row view, so a tap selects exactly
                        // that pair.
                        item.setOnClickListener(v -> select(gift, item));
                        giftsLayout.addView(item);
                    }
                }
            }
        });
    }

    private void select(ChatGiftBean gift, TextView item) {
        selectedGift = gift;
        for (int i = 0; i < giftsLayout.getChildCount(); i++) {
            // Walks every row, marking the tapped one selected with the orange tint and clearing
            // all others to no background, so only one row stays highlighted.
            giftsLayout.getChildAt(i).setSelected(giftsLayout.getChildAt(i) == item);
            giftsLayout.getChildAt(i).setBackgroundColor(giftsLayout.getChildAt(i) == item ? 0x66FF5D00 : 0);
        }
    }

    private void sendGift() {
        // Captured in a local so the success callback builds the message for the gift chosen at
        // tap time, even if the selection changes before the response comes back.
        ChatGiftBean gift = selectedGift;
        if (gift == null) {
            ToastUtil.show("请选择礼物");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("giftBaseId", String.valueOf(gift.getGiftBaseId()));
        // Always sends one unit, and the built message also carries giftNum 1 to match.
        params.put("giftNum", "1");
        // The server request names the receiver by anchorCustomerId, while the room message uses
        // anchorUid.
        params.put("receiveCustomerId", receiver.anchorCustomerId);
        params.put("roomId", receiver.roomId);
        RxUtils.subscribe(ApiClient.getChatApi().sendGift(ApiClient.createStringJsonBody(params)), new HttpCallback<Object>() {
            @Override
            protected void onSuccess(Object data) {
                if (onGiftSendListener != null) {
                    // The message is built only after the server accepts the send, so a failed
                    // send never reaches the listener.
                    onGiftSendListener.onGiftSendSuccess(sent(gift), LiveChatRoomModel.TYPE_GIFT);
                }
            }

            @Override
            protected void onFailure(String msg) {
                // The server's message is shown as it is, and nothing is retried.
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * The room message parts of a sent gift: marquee, banner (one combo per send) and the
     * full-screen animation when the gift has one.
     */
    private GiftSendBean sent(ChatGiftBean gift) {
        String sender = LoginManager.getNickName();
        GiftSendBean bean = new GiftSendBean();
        // One random id is shared by the message and its banner (bannerMsgNo), which ties the two
        // together.
        bean.msgIdentifier = UUID.randomUUID().toString();
        bean.receiveUserUid = receiver.anchorUid;
        GiftSendBean.ReceiverBean receiverBean = new GiftSendBean.ReceiverBean();
        receiverBean.receiveUid = receiver.anchorUid;
        receiverBean.receiveNickName = receiver.nickName;
        receiverBean.receiveHeadUrl = receiver.headPortraitUrl;
        bean.receiverList = new ArrayList<>();
        bean.receiverList.add(receiverBean);
        MessageGiftAnimationBean animation = new MessageGiftAnimationBean();
        animation.animateUrl = gift.getAnimateUrl();
        // Without an animation url the flag is forced to 0, whatever the gift's own flag is.
        animation.animateFlag = TextUtils.isEmpty(gift.getAnimateUrl()) ? 0 : gift.getAnimateFlag();
        animation.giftName = gift.getGiftName();
        animation.giftIcon = gift.getStaticIcon();
        animation.sendNickName = sender;
        animation.giftNum = 1;
        bean.giftMsgVO = animation;
        MessageGiftMarqueeBean marquee = new MessageGiftMarqueeBean();
        marquee.roomId = receiver.roomId;
        marquee.giftName = gift.getGiftName();
        marquee.giftNum = 1;
        marquee.sendUserNickName = sender;
        marquee.animateUrl = gift.getAnimateUrl();
        bean.pmdMsgVO = marquee;
        MessageGiftBannerBean banner = new MessageGiftBannerBean();
        // Banner values are fixed for a single send: type 1, a count of 1, one gift, and a keep
        // time of 3.
        banner.type = 1;
        banner.bannerMsgNo = bean.msgIdentifier;
        banner.bannerUrl = gift.getStaticIcon();
        banner.bannerCount = 1;
        banner.giftNum = 1;
        banner.bannerKeepTime = 3;
        bean.bannerMsgVO = banner;
        return bean;
    }

    public void dismiss() {
        if (isAdded()) {
            // Removal is skipped when the fragment is not attached, but the hide event is still
            // posted, so subscribers hear of the close either way; commitAllowingStateLoss lets
            // the close run after state is saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        EventBusHelper.post("HIDE_GIFT_DIALIG", "");
    }
}
