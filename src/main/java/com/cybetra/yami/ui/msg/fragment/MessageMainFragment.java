/*
 * Hosts the message tab: a title that follows the chat connection state, a friends entry, and a
 * container holding a ConversationListFragment. initView places a new list fragment, and the login
 * and register events replace it with another new instance. initLazy attaches the presenter,
 * registers for EventBus and sizes the top line, and onDestroy unregisters.
 */
package com.cybetra.yami.ui.msg.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveno.littlesweet.R;
import com.cybetra.yami.chat.contract.EmptyContract;
import com.cybetra.yami.chat.message2.ChatSettingsPresenterImpl;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.ui.home.activity.FollowFansActivity;
import com.cybetra.yami.ui.msg.widget.MsgStautsTextView;
import com.cybetra.yami.ui.user.bean.User;

import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MessageMainFragment extends BaseFragment<ChatSettingsPresenterImpl> implements EmptyContract.EmptyView2{

    @BindView(R.id.tv_title)
    MsgStautsTextView mTvTitle;

    @BindView(com.cybetra.yami.R.id.view_line)
    View mViewLine;

    @Override
    public int getLayoutId() {
        return com.cybetra.yami.R.layout.activity_message_main;
    }

    @Override
    public void initLazy() {
        // Registration happens here, so connection and login events are received only after
        // initLazy has run.
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        // Sets the line's height to the status bar height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewLine.getLayoutParams();
        params.height = DensityUtils.getStatusBarHeight(context);
        mViewLine.setLayoutParams(params);
    }

    @Override
    public void initView() {
        createLoadingPage();
    }

    /**
     * replace drops any list fragment already in the container. commitAllowingStateLoss lets the
     * commit go ahead even after state has been saved, but the change may then be lost when state
     * is restored.
     */
    public void createLoadingPage() {
        getChildFragmentManager().beginTransaction()
                .replace(com.cybetra.yami.R.id.fl_fragment_contain, new ConversationListFragment())
                .commitAllowingStateLoss();
    }

    @OnClick(com.cybetra.yami.R.id.tv_friend)
    public void onClickView(View view) {
        if (view.getId() == com.cybetra.yami.R.id.tv_friend) {
            startActivity(new Intent(context, FollowFansActivity.class));

            EventTracker.trackClick("friend_message_page_click", "好友关系点击【消息界面右上角好友入口】", "message_page", "message_page");
        }
    }

    @Subscriber(tag = "rc_connect_status_change")
    public void onConnectStatusChange(ConnectionStatus connectionStatus) {
        // These five states count as not connected and show the connecting title. All other
        // states, including connected, restore the normal title text.
        if (connectionStatus == ConnectionStatus.NETWORK_UNAVAILABLE
                || connectionStatus == ConnectionStatus.CONNECTING
                || connectionStatus == ConnectionStatus.UNCONNECTED
                || connectionStatus == ConnectionStatus.SUSPEND
                || connectionStatus == ConnectionStatus.TIMEOUT) {
            if(mTvTitle != null)
                mTvTitle.setConnectingStatus(true, null);
        } else {
            if(mTvTitle != null)
                mTvTitle.setConnectingStatus(false, "消息");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscriber(tag = "EVENT_LOGIN_IN")
    public void userLogin(User user) {
        createLoadingPage();
    }

    @Subscriber(tag = "EVENT_REGISTER_IN")
    public void userRegister(User user) {
        createLoadingPage();
    }
}
