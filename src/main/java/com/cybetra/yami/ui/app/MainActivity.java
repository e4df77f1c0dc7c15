/*
 * Hosts the three bottom tabs and ties the app's background links to them. MainHandler messages
 * are queued from the lifecycle calls, the event-bus subscribers and the network receiver: 1
 * routes intent extras, 2 follows a kick-off, and 3 connects MQTT and IM. Unread IM counts and
 * event-bus flags drive the tab badges. The subscribers and the unread refresh use tabBar without
 * a null check, so they rely on initView3 having built it. onDestroy drops queued messages and the
 * receiver.
 */
package com.cybetra.yami.ui.app;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import cn.udesk.permission.XPermissionUtils;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ConnectivityUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.home.fragment.HomeTabFragment;
import com.cybetra.yami.ui.home.widget.tabbar.MainBottomTabBar;
import com.cybetra.yami.ui.msg.fragment.MessageMainFragment;
import com.cybetra.yami.ui.user.fragment.UserCenterFragment;
import com.cybetra.yami.ui.user.utils.MqttManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.simple.eventbus.Subscriber;

/**
 * 主页：首页 / 消息 / 我的 三个Tab
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainBottomTabBar.OnTabChangeListener {

    private MainBottomTabBar tabBar;
    private MainHandler handler;
    private BroadcastReceiver networkReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView3() {
        tabBar = findViewById(R.id.main_tab_bar);
        tabBar.setUp(this);
        // The order matches the tab views: 0 home, 1 messages, 2 mine.
        tabBar.addTab(HomeTabFragment.class);
        tabBar.addTab(MessageMainFragment.class);
        tabBar.addTab(UserCenterFragment.class);
        tabBar.setOnTabChangeListener(this);
        // Only the extra "1" opens on the messages tab. A missing extra, or any other value such
        // as "2", opens home (tab 0).
        tabBar.setCurrentTabFirst("1".equals(getIntent().getStringExtra("extra_jump_tab_home")) ? 1 : 0);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        // Bound to the main looper, so its messages run on the UI thread whichever thread sends
        // them. The receiver and several subscribers use it without a null check.
        handler = new MainHandler(this, Looper.getMainLooper());
        // 1: push message and scheme of the launch intent; 3: MQTT, and IM for a stored login.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(3);
        // UserSession defers this until it is ready; the count then feeds the messages tab badge.
        UserSession.runWhenReady(this::refreshUnreadCount);
        // Uses request code 1; MainPermissionListener receives the outcome.
        XPermissionUtils.requestPermissions(this, 1,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new MainPermissionListener(this));
    }

    /**
     * Started again with CLEAR_TOP (login, logout, scheme, family): switch tab and route the new
     * extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String tab = intent.getStringExtra("extra_jump_tab_home");
        // Only "0" and "1" are accepted, so parseInt never sees a non-number. "2" or a missing
        // extra leaves the current tab as it is.
        if ("0".equals(tab) || "1".equals(tab)) {
            tabBar.setCurrentTab(Integer.parseInt(tab));
        }
        // handler stays null until initPresenter creates it; routing is skipped in that case.
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Returns the existing tab bar; it builds no new page.
     */
    public MainBottomTabBar createLoadingPage() {
        return tabBar;
    }

    /**
     * Registered once; when the network comes back the chat room float is told and MQTT is
     * connected again.
     */
    void registerNetworkReceiver() {
        // Keeps a single receiver. A second registration would overwrite the field and leave the
        // first receiver registered after onDestroy.
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Skips the sticky broadcast that is delivered on registration, so registering
                // while online does not count as a reconnect.
                if (!isInitialStickyBroadcast() && ConnectivityUtils.isNetworkAvailable(context)) {
                    EventBusUtils.postEventWithBundle("NET_WORK_RECONNECTED", new Bundle());
                    // Sends message 3 only while MQTT is down, so a live connection is not set up
                    // again.
                    if (!MqttManager.getInstance().isConnected()) {
                        handler.sendEmptyMessage(3);
                    }
                }
            }
        };
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void refreshUnreadCount() {
        RongIMClient.getInstance().getUnreadCount(
                new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP},
                false, new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        // The result is posted to the UI thread before touching the tab bar; a
                        // null count shows as 0.
                        runOnUiThread(() -> tabBar.showMsgTip(count == null ? 0 : count));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    @Override
    public void onTabSelected(int position) {
    }

    @Override
    public boolean onTabIntercept(int position) {
        // Returning false lets every tab switch go through.
        return false;
    }

    @Subscriber(tag = "update_unread_msg")
    public void onUpdateUnreadMsg(String tag) {
        refreshUnreadCount();
    }

    @Subscriber(tag = "EVENT_MINE_TAB_DOT")
    public void onMineTabDot(Boolean show) {
        // Null or false hides the dot; only TRUE shows it.
        tabBar.setMineRedViewVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
    }

    @Subscriber(tag = "EVENT_COMMUNITY_TAB_DOT")
    public void onCommunityTabDot(Boolean show) {
        tabBar.setCommunityRedViewVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
    }

    @Subscriber(tag = "ON_LIVER_KICKED_OFFLINE_BY_OTHER_CLIENT")
    public void onKickedOffline(String tag) {
        // The kick-off is handled through the handler's message 2 on the main thread.
        handler.sendEmptyMessage(2);
    }

    /**
     * Posted on logout and account cancel: back to the home tab with no badges.
     */
    @Subscriber(tag = "login_out_refresh")
    public void onLoginOutRefresh(String tag) {
        tabBar.setCurrentTab(0);
        tabBar.showMsgTip(0);
        tabBar.setMineRedViewVisibility(View.GONE);
    }

    /**
     * Posted right after a login or registration.
     */
    @Subscriber(tag = "EVENT_START_BEAT")
    public void onStartBeat(String tag) {
        handler.sendEmptyMessage(3);
    }

    @Subscriber(tag = "EVENT_STOP_BEAT")
    public void onStopBeat(String customerId) {
        MqttManager.getInstance().disconnect();
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so none of them runs against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Cleared after unregistering, so the guard in registerNetworkReceiver would allow a new
        // receiver.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        super.onDestroy();
    }
}
