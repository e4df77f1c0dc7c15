package com.cybetra.yami.ui.app;

import com.cybetra.yami.chat.presenter.ChatResourcePresenter;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.utils.MqttManager;

/**
 * MainActivity的Presenter
 */
public class MainPresenter extends BasePresenter<BaseView> {

    /**
     * 被其他设备登录：断开MQTT。登出和重新登录的提示由 UserExitHandler（消息2）处理。
     */
    public void handleKickedOffline() {
        MqttManager.getInstance().disconnect();
    }

    /**
     * 登录后（或带着已登录的会话进入主页时）连接融云，连上后 UserSession.runWhenReady 的任务才执行。
     */
    public void refreshAfterLogin() {
        UserSession.refreshUserInfo();
    }

    private ChatResourcePresenter resources;

    /**
     * Runs once the main screen's permissions are granted: the version check (update dialog) and
     * the gift resource prefetch, both done by ChatResourcePresenter on this screen's activity.
     */
    public void initAfterPermission() {
        resources = new ChatResourcePresenter();
        resources.attachActivity(activity);
        resources.requestGiftConfig();
        // Like the version check, the prefetch asks the server only for a logged-in user.
        if (UserSession.isLoggedIn()) {
            resources.fetchResourceList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resources != null) {
            resources.onDestroy();
        }
    }
}
