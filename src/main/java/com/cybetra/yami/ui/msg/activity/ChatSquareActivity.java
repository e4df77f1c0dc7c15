/*
 * Runs a chat room screen over a presenter. initView reads the room id and builds the message
 * list, the input bar with its plugins, and a gift overlay, then joins the room and loads the
 * newest history page. The presenter calls back to page older history in at the top, append new
 * and sent messages at the bottom, replace single items, greet joining users and close the screen
 * when the room is closed. Gift messages are also queued on the overlay. On destroy the room is
 * quit before the overlay and input bar are released.
 */
package com.cybetra.yami.ui.msg.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrolia.pick.im.emoji.Emoji;
import com.garrolia.pick.im.emoji.EmojiUtils;
import com.garrolia.pick.im.model.chatroom.ChatRoomUserEntity;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.plugin.InputComponent;
import com.garrolia.pick.im.plugin.Plugin;
import com.garrolia.pick.im.plugin.PluginRegistry;
import com.opensource.svgaplayer.SVGAImageView;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.contract.ChatRoomContract;
import com.cybetra.yami.chat.message2.ChatSquarePresenter;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.widget.titlebar.TitleBar;
import com.cybetra.yami.ui.home.bean.UserInfoBean;
import com.cybetra.yami.ui.msg.adapter.ChatRoomMessageAdapter;
import com.cybetra.yami.ui.msg.bean.ChatRoomMessage;
import com.cybetra.yami.ui.msg.bean.GiftAnimationBean;
import com.cybetra.yami.ui.msg.bean.JoinWelcomeBean;
import com.cybetra.yami.ui.msg.plugins.ChatPluginHost;
import com.cybetra.yami.ui.msg.plugins.camera.CameraPlugin;
import com.cybetra.yami.ui.msg.plugins.emoji.EmojiPlugin;
import com.cybetra.yami.ui.msg.plugins.gifts.GiftPlugin;
import com.cybetra.yami.ui.msg.plugins.voice.VoicePlugin;
import com.cybetra.yami.ui.msg.widget.ChatSendGiftDispatchView;
import com.cybetra.yami.ui.msg.widget.MsgJoinWelcomeView;
import com.cybetra.yami.ui.msg.widget.TouchLinearListenerView;

import java.util.List;

/**
 * Chat square, the public chat room opened from the messages-tab header
 * (ChatNavigator.openChatSquare): joins the room, shows its history and new messages and gifts,
 * greets users who join, and leaves the room when closed. Room work is ChatSquarePresenter's.
 */
public class ChatSquareActivity extends BaseActivity<ChatSquarePresenter>
        implements ChatRoomContract.ChatRoomView, ChatPluginHost {
    TouchLinearListenerView root_view;
    TitleBar titleBar;
    SVGAImageView svgGift;
    TextView mTvNewMsgLabel;
    LinearLayout llGift;
    MsgJoinWelcomeView mMsgJoinWelcomeView;
    public String targetId;
    RecyclerView recyclerView;
    ChatRoomMessageAdapter adapter;
    InputComponent inputComponent;
    ChatSendGiftDispatchView giftDispatchView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_square;
    }

    @Override
    public void initView() {
        targetId = getIntent().getStringExtra("targetId");
        // An empty id finishes the activity before anything is built, which is why later callbacks
        // check their fields for null.
        if (TextUtils.isEmpty(targetId)) {
            finish();
            return;
        }
        titleBar.setTitle(getString(R.string.msg_chat_square));
        presenter.attachView(this);
        // The presenter gets the current user's id before any messages load.
        presenter.setCurrentUserId(UserSession.getCustomerId());

        recyclerView = findViewById(R.id.base_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatRoomMessageAdapter();
        adapter.setActivity(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(presenter.getItemChildClickListener());
        // Pulling at the top loads the page before the first shown message, or the newest page
        // when the list is empty. setUpFetching stays true until showMessages resets it.
        adapter.setUpFetchListener(() -> {
            adapter.setUpFetching(true);
            presenter.loadHistory(targetId, adapter.getData().isEmpty() ? null : adapter.getItem(0));
        });
        // Off until a full history page arrives.
        adapter.setUpFetchEnable(false);

        PluginRegistry.registerPlugins(new Class[]{VoicePlugin.class, EmojiPlugin.class, CameraPlugin.class,
                GiftPlugin.class});
        inputComponent = new InputComponent(this);
        // Blank text only shows a toast and is not sent; the input is cleared either way.
        inputComponent.setOnSendClickListener(v -> {
            String text = inputComponent.getContent().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast("不能发送空白消息哦");
            } else {
                presenter.sendPlainText(text);
            }
            inputComponent.clearInput();
        });
        root_view.addView(inputComponent);

        // The overlay plays on svgGift and is added to root_view's parent with -1 (MATCH_PARENT)
        // for width and height.
        giftDispatchView = new ChatSendGiftDispatchView(this);
        giftDispatchView.playSvga(svgGift);
        ((ViewGroup) root_view.getParent()).addView(giftDispatchView, -1, -1);

        // Joins first, then asks for the newest page; null means no anchor message.
        presenter.joinChatRoom(targetId);
        presenter.loadHistory(targetId, null);
    }

    @Override
    public void onBackPressed() {
        // The first press closes an open plugin panel; only a false from hidePluginPanel lets the
        // activity close.
        if (inputComponent == null || !inputComponent.hidePluginPanel()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (inputComponent != null) {
            inputComponent.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (inputComponent != null) {
            inputComponent.dispatchPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // The room is quit only when targetId is set, and before the overlay and input bar are
        // released.
        if (presenter != null && targetId != null) {
            presenter.quitChatRoom();
        }
        if (giftDispatchView != null) {
            giftDispatchView.releaseHandler();
        }
        if (inputComponent != null) {
            inputComponent.release();
        }
        super.onDestroy();
    }

    private void showGiftAnimation(ChatRoomMessage message) {
        Object content = message.getEntity() == null ? null : message.getEntity().getMsgContent();
        if (content instanceof MsgGiftEntity) {
            MsgGiftEntity entity = (MsgGiftEntity) content;
            GiftAnimationBean bean = new GiftAnimationBean();
            bean.setType(message.getItemType());
            // A non-empty animation URL plays over root_view; otherwise the gift's static image
            // URL is queued.
            if (entity.getAnimateUrl() != null && entity.getAnimateUrl().length() > 0) {
                bean.setLayout(root_view);
                bean.setUrl(entity.getAnimateUrl());
            } else {
                bean.setUrl(entity.getPresent_img());
            }
            giftDispatchView.enqueueGift(bean);
        }
    }

    // ChatRoomView

    @Override
    public InputComponent getInputComponent() {
        return inputComponent;
    }

    @Override
    public void setTitle(String title) {
        titleBar.setTitle(title == null ? "" : title);
    }

    @Override
    public ChatRoomMessageAdapter getAdapter() {
        return adapter;
    }

    @Override
    public ChatRoomMessage getLastMessage() {
        int size = adapter.getData().size();
        // Null on an empty list.
        return size > 0 ? adapter.getItem(size - 1) : null;
    }

    @Override
    public ViewGroup getMessageListContainer() {
        return root_view;
    }

    @Override
    public void scrollToBottom() {
        // Avoids scrollToPosition(-1) on an empty list.
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void showRoomClosed() {
        // The tip toast is shown before the screen finishes.
        ToastUtils.showToast(getString(R.string.chat_group_family_close));
        finish();
    }

    @Override
    public void showMemberCount(int memberCount) {
    }

    @Override
    public void removeMessage(ChatRoomMessage conversationMessage) {
        adapter.removeMessage(conversationMessage);
    }

    /**
     * A message the presenter has just sent (or resent) goes to the end of the list.
     */
    @Override
    public void updateSendStatus(boolean success, ChatRoomMessage msg) {
        // success is handed on as skipReload, which appendMessage does not read.
        appendMessage(success, msg);
    }

    public void appendMessage(boolean skipReload, ChatRoomMessage msg) {
        // Removing first means a resent message moves to the end instead of appearing twice.
        adapter.removeMessage(msg);
        addMessage(msg);
    }

    @Override
    public void updateMessage(ChatRoomMessage msg) {
        adapter.replaceMessage(msg);
    }

    @Override
    public void refreshMessage(ChatRoomMessage msg) {
        adapter.replaceMessage(msg);
    }

    /**
     * History page: older messages go on top; the first page scrolls to the newest. null is a
     * failed load.
     */
    @Override
    public void showMessages(List<ChatRoomMessage> list) {
        // Read before adding, so only the first page scrolls.
        boolean firstLoad = adapter.getData().isEmpty();
        if (list != null && list.size() > 0) {
            adapter.addData(0, list);
        }
        adapter.setUpFetching(false);
        // This room's page size is 20: a page of 20 or more keeps top-fetch on, while 19, none or
        // null turns it off.
        adapter.setUpFetchEnable(list != null && list.size() >= 20);
        if (firstLoad) {
            scrollToBottom();
        }
    }

    @Override
    public void addMessage(ChatRoomMessage msg) {
        // Item types 4640 and 4641 also go to showGiftAnimation, which acts only on MsgGiftEntity
        // content; the message is appended either way.
        if (msg.getItemType() == 4640 || msg.getItemType() == 4641) {
            showGiftAnimation(msg);
        }
        adapter.addData(msg);
    }

    /**
     * A user joined the room: the welcome banner greets them.
     */
    @Override
    public void showUserEntity(ChatRoomUserEntity entity) {
        showJoinWelcome(entity);
    }

    public void showJoinWelcome(ChatRoomUserEntity user) {
        // A null user is ignored.
        if (user != null) {
            mMsgJoinWelcomeView.showJoinWelcome(new JoinWelcomeBean(user.getName(), user.getWealthLevel(), user.getLevelIcon()));
        }
    }

    @Override
    public void showUserInfo(UserInfoBean info) {
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        titleBar.setUnreadCount(unreadCount);
    }

    // ChatPluginHost

    @Override
    public boolean checkPluginAllowed(Plugin plugin) {
        // Every plugin is allowed here.
        return true;
    }

    @Override
    public void insertEmoji(Emoji emoji) {
        EmojiUtils.insertEmoji(inputComponent.getEditText(), emoji);
    }

    @Override
    public void deleteEmoji() {
        EmojiUtils.deleteEmoji(inputComponent.getEditText());
    }

    /**
     * A recorded voice file and its seconds.
     */
    @Override
    public void onPluginAction(String key, int value) {
        // Key and value pass to the presenter unchanged.
        presenter.sendTextWithType(key, value);
    }

    @Override
    public void startCall() {
    }
}
