/*
 * Runs a group chat screen over a presenter. initView reads the group id and builds the message
 * list, the input bar with its voice, emoji, camera and gift plugins, and a gift overlay, then
 * asks the presenter to load the group. The presenter calls back through the view methods to page
 * history in at the top, append new or sent messages at the bottom, update single items, set the
 * title and family id, and show tips. Gift messages are also queued on the overlay for their
 * animation. Back presses and activity and permission results go to the input bar first, and
 * teardown releases the overlay and the bar.
 */
package com.cybetra.yami.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrolia.pick.im.emoji.Emoji;
import com.garrolia.pick.im.emoji.EmojiUtils;
import com.garrolia.pick.im.model.privatechat.MsgGiftEntity;
import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.garrolia.pick.im.plugin.InputComponent;
import com.garrolia.pick.im.plugin.Plugin;
import com.garrolia.pick.im.plugin.PluginRegistry;
import com.opensource.svgaplayer.SVGAImageView;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.contract.ChatMessageContract;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.chat.message2.GroupChatPresenter;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.widget.titlebar.TitleBar;
import com.cybetra.yami.ui.family.bean.ChatGroup2Family;
import com.cybetra.yami.ui.msg.adapter.ConversationAdapter;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;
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
 * Family group chat (ChatNavigator.openChatGroup, route familyGroupChat): the group's messages in
 * pages of 40, text, voice, photo, emoji and gifts from the input bar, and a welcome banner when a
 * member joins. Sending, history and the member menu are GroupChatPresenter's.
 */
public class ChatGroupActivity extends BaseActivity<GroupChatPresenter>
        implements ChatMessageContract.ChatMessageView, ChatPluginHost {
    /**
     * Group id read from the intent.
     */
    String targetId;
    /**
     * Null until the presenter calls showFamilyInfo.
     */
    String familyId;
    TitleBar titleBar;
    TouchLinearListenerView root_view;
    RecyclerView recyclerView;
    ConversationAdapter adapter;
    InputComponent inputComponent;
    MsgJoinWelcomeView mMsgJoinWelcomeView;
    ChatSendGiftDispatchView giftDispatchView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_group;
    }

    @Override
    public void initView() {
        targetId = getIntent().getStringExtra("targetId");
        // An empty id finishes the activity before any view is built, which is why onBackPressed,
        // onActivityResult and onDestroy check their fields for null.
        if (TextUtils.isEmpty(targetId)) {
            finish();
            return;
        }
        titleBar = findViewById(R.id.title_bar);
        root_view = findViewById(R.id.ll_root_view);
        mMsgJoinWelcomeView = findViewById(R.id.msg_join_welcome_view);
        setTitle(getIntent().getStringExtra("title"));
        presenter.attachView(this);
        presenter.setActivity(this);

        recyclerView = findViewById(R.id.base_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConversationAdapter();
        adapter.setActivity(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(presenter.getOnItemChildClickListener());
        // Pulling at the top asks for the page older than the first shown message, or the newest
        // page when the list is empty. setUpFetching marks the load in progress until showMessages
        // clears it.
        adapter.setUpFetchListener(() -> {
            adapter.setUpFetching(true);
            presenter.sendConversationMessage(targetId, adapter.getData().isEmpty() ? null : adapter.getItem(0));
        });
        // Stays off until showMessages receives a full page.
        adapter.setUpFetchEnable(false);

        // The plugin classes are registered before the InputComponent is built below.
        PluginRegistry.registerPlugins(new Class[]{VoicePlugin.class, EmojiPlugin.class, CameraPlugin.class,
                GiftPlugin.class});
        inputComponent = new InputComponent(this);
        // Blank or whitespace-only text is not sent and only shows a toast; the input is cleared
        // in both cases.
        inputComponent.setOnSendClickListener(v -> {
            String text = inputComponent.getContent().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast("不能发送空白消息哦");
            } else {
                presenter.sendDraftText(text);
            }
            inputComponent.clearInput();
        });
        root_view.addView(inputComponent);

        // The overlay plays on the layout's SVGA view and is added to root_view's parent with -1
        // for width and height, which is MATCH_PARENT, so it covers that parent.
        giftDispatchView = new ChatSendGiftDispatchView(this);
        giftDispatchView.playSvga((SVGAImageView) findViewById(R.id.svg_gift));
        ((ViewGroup) root_view.getParent()).addView(giftDispatchView, -1, -1);

        // Starts loading with the group info RongImHelper finds for this id.
        presenter.setGroupAndLoad(targetId, RongImHelper.findGroupInfo(targetId));
    }

    @Override
    public void onBackPressed() {
        // A first press only closes an open plugin panel; the activity closes when hidePluginPanel
        // returns false.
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
        if (giftDispatchView != null) {
            giftDispatchView.releaseHandler();
        }
        if (inputComponent != null) {
            inputComponent.release();
        }
        super.onDestroy();
    }

    public String getFamilyId() {
        return familyId;
    }

    private void showGiftAnimation(ConversationMessage message) {
        // A message without an entity gives null content, and the instanceof check below then
        // skips it.
        Object content = message.getEntity() == null ? null : message.getEntity().getMsgContent();
        if (content instanceof MsgGiftEntity) {
            MsgGiftEntity entity = (MsgGiftEntity) content;
            GiftAnimationBean bean = new GiftAnimationBean();
            bean.setType(message.getItemType());
            // A non-empty animation URL plays over root_view; otherwise the static gift image URL
            // is queued.
            if (entity.getAnimateUrl() != null && entity.getAnimateUrl().length() > 0) {
                bean.setLayout(root_view);
                bean.setUrl(entity.getAnimateUrl());
            } else {
                bean.setUrl(entity.getPresent_img());
            }
            giftDispatchView.enqueueGift(bean);
        }
    }

    // ChatMessageView

    @Override
    public InputComponent getInputComponent() {
        return inputComponent;
    }

    @Override
    public void setTitle(String title) {
        // A null title shows as empty text.
        titleBar.setTitle(title == null ? "" : title);
    }

    @Override
    public void showFamilyInfo(ChatGroup2Family familyInfo) {
        familyId = familyInfo.getFamilyId();
        setTitle(familyInfo.getFamilyName());
    }

    public void showFamilyClosedTip(String tip) {
        // Shown as a toast, like any other tip.
        showTips(tip);
    }

    @Override
    public ConversationAdapter getAdapter() {
        return adapter;
    }

    @Override
    public ConversationMessage getLastMessage() {
        int size = adapter.getData().size();
        // Null when the list is empty.
        return size > 0 ? adapter.getItem(size - 1) : null;
    }

    @Override
    public ViewGroup getMessageListContainer() {
        return root_view;
    }

    @Override
    public void scrollToBottom() {
        // Guards against scrollToPosition(-1) on an empty list.
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void showTips(String str) {
        ToastUtils.showToast(str);
    }

    @Override
    public void removeMessage(ConversationMessage conversationMessage) {
        adapter.removeMessage(conversationMessage);
    }

    @Override
    public void updateSendStatus(boolean success, ConversationMessage msg) {
        // The success flag is not used here; the message is moved to the end like a resend.
        onMessageResent(msg);       // the presenter's addMessageToList: the sent message goes to the end of the list
    }

    public void onSendSuccess(ConversationMessage msg) {
        adapter.updateMessage(msg);
    }

    public void onSendFailed(ConversationMessage msg) {
        adapter.updateMessage(msg);
    }

    public void onMessageResent(ConversationMessage msg) {
        // Removing first keeps the message from appearing twice when it is already in the list.
        adapter.removeMessage(msg);
        insertMessage(true, msg);
    }

    @Override
    public void updateMessage(ConversationMessage msg) {
        adapter.updateMessage(msg);
    }

    @Override
    public void refreshMessage(ConversationMessage msg) {
        adapter.updateMessage(msg);
    }

    @Override
    public void updateMessageAt(int pos, ConversationMessage msg) {
        // pos must be a valid index into the adapter data, or List.set throws
        // IndexOutOfBoundsException; the whole list is then redrawn.
        adapter.getData().set(pos, msg);
        adapter.notifyDataSetChanged();
    }

    /**
     * A page of older history goes on top; the first page scrolls to the newest message.
     */
    @Override
    public void showMessages(List<ConversationMessage> list) {
        // Read before adding, so only the first page counts as a first load.
        boolean firstLoad = adapter.getData().isEmpty();
        if (list != null && list.size() > 0) {
            adapter.addData(0, list);
        }
        adapter.setUpFetching(false);
        // Only full pages keep top-fetch on: 40 messages enable the next page, while 39, none or a
        // null list stop it.
        adapter.setUpFetchEnable(list != null && list.size() >= 40);
        if (firstLoad) {
            scrollToBottom();
        }
    }

    @Override
    public void addMessage(ConversationMessage msg) {
        insertMessage(true, msg);
    }

    public void insertMessage(ConversationMessage msg) {
        insertMessage(true, msg);
    }

    public void insertMessage(boolean appendToBottom, ConversationMessage msg) {
        // Item types 4640 and 4641 are passed to showGiftAnimation, which still requires
        // MsgGiftEntity content.
        if (msg.getItemType() == 4640 || msg.getItemType() == 4641) {
            showGiftAnimation(msg);
        }
        // true appends the message as the newest; false puts it at index 0.
        if (appendToBottom) {
            adapter.addData(msg);
        } else {
            adapter.addData(0, msg);
        }
    }

    @Override
    public void showUserEntity(UserEntity entity) {
    }

    public void showJoinWelcome(UserEntity user) {
        // A null user shows nothing.
        if (user != null) {
            mMsgJoinWelcomeView.showJoinWelcome(new JoinWelcomeBean(user.getName(), user.getWealthLevel(), user.getLevelIcon()));
        }
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        titleBar.setUnreadCount(unreadCount);
    }

    // ChatPluginHost

    @Override
    public boolean checkPluginAllowed(Plugin plugin) {
        // Every plugin is allowed in this chat.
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
        // Key and value go to the presenter unchanged.
        presenter.sendTypedMessage(key, value);
    }

    @Override
    public void startCall() {
    }
}
