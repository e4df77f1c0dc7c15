/*
 * Settings screen for a private chat with one other user: shows their avatar and nickname and
 * offers their home page, report, pin-to-top, blacklist and clear-history actions. initView3
 * attaches this view to the presenter and makes both switches unclickable, so taps land on overlay
 * stub views handled in onClick. initPresenter reads the other user's id from the intent and
 * issues presenter calls with it. The presenter answers through the UserSettingsView callbacks,
 * which set the switches and the header. Every action also sends a tracking click tagged with the
 * two page ids, and the page-view start and end are tracked in onResume and onPause.
 */
package com.cybetra.yami.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.ObjectsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.chat.contract.UserSettingsContract;
import com.cybetra.yami.chat.message2.PrivateChatPresenterImpl;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.widget.others.SwitchButton;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.home.bean.UserInfoBean;
import com.cybetra.yami.ui.user.activity.ReportActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class ConversationSettingActivity extends BaseActivity<PrivateChatPresenterImpl> implements UserSettingsContract.UserSettingsView {
    @BindView(R.id.user_icon_iv)
    DynamicImageView mUserIconIv;
    @BindView(R.id.nick_name_tv)
    TextView mNickNameTv;
    @BindView(R.id.join_blank_cb)
    SwitchButton mJoinBlankCb;
    @BindView(R.id.set_top_cb)
    SwitchButton mSetTopCb;
    /**
     * Null until showUserInfo delivers data; the clear-history action does nothing while it is
     * null.
     */
    private UserInfoBean userInfo;
    /**
     * Id of the other user, taken from the "extra_customer_id" extra that start() puts in the
     * intent.
     */
    String customerId;
    /**
     * Page ids passed to every EventTracker call: this screen's id, plus the private chat page's
     * id as the other page.
     */
    private String setPrivateChatPageId = "set_private_chat_page";
    protected String privateChatPageId = "private_chat_page";

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation_setting;
    }


    @Override
    public void onRefreshDone(boolean success) {
    }

    @Override
    public void showBlacklistAddSuccess() {
        ToastUtils.showToast("拉黑成功");
        // Fields are nulled by unbind, so a presenter result that arrives after that is dropped
        // instead of throwing.
        if (mJoinBlankCb != null) {
            mJoinBlankCb.setChecked(true);
        }
    }

    @Override
    public void showBlacklistAddFailed() {
        ToastUtils.showToast("拉黑失败");
        if (mJoinBlankCb != null) {
            mJoinBlankCb.setChecked(false);
        }
    }

    @Override
    public void initView3() {
        presenter.attachView(this);
        // With the switches unclickable their state changes only through onClick on the stub views
        // or through presenter callbacks, never by a direct tap.
        mJoinBlankCb.setClickable(false);
        mSetTopCb.setClickable(false);
    }

    @Override
    public void initPresenter() {
        customerId = getIntent().getStringExtra("extra_customer_id");
        presenter.loadFriendInfo(customerId);
        String currentCustomerId = UserSession.getCustomerId();
        presenter.checkChatStatus(currentCustomerId, customerId);
        // Each of these three calls uses customerId, so a missing extra passes null to all of
        // them.
        presenter.clearPrivateChat(customerId);
    }

    @Override
    public void showUserInfo(UserInfoBean info) {
        userInfo = info;
        if (info != null) {
            showHeadAndName(info.getHeadUrl(), info.getNickName());
        }
    }

    @Override
    public void updateTopSwitch(boolean isTop) {
        if (mSetTopCb != null) {
            mSetTopCb.setChecked(isTop);
        }
    }

    @Override
    public void onClearMessageResult(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showToast(getString(R.string.clear_empty_success));
            // Other screens subscribed to this tag get true and can reload the message list.
            EventBusUtils.postEventWithObject("CONVERSATION_MESSAGE_LIST_REFRESH", isSuccess);
        } else {
            ToastUtils.showToast(getString(R.string.clear_empty_fail));
        }
    }

    @Override
    public void showBlackStatus(boolean isBlacked) {
        if (mJoinBlankCb != null) {
            mJoinBlankCb.setChecked(isBlacked);
        }
    }

    @Override
    public void resetBlackSwitch() {
        if (mJoinBlankCb != null) {
            mJoinBlankCb.setChecked(false);
        }
    }

    @Override
    public void countTime(long millisUntilFinished) {

    }


    @OnClick({R.id.editor_user_ly, R.id.report_ly, R.id.top_stub_view, R.id.black_stub_view, R.id.ll_clear_all_message})
    public void onClick(View view) {
        // ClickUtils.isFastClick filters rapid repeat taps, so no branch below runs twice for a
        // double tap.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.editor_user_ly:
                PersonalHomePageActivity.Companion.start(activityContext, customerId, 3);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_iden", customerId);
                } catch (JSONException e) {
                }
                EventTracker.trackClick("user_detail_page_set_private_chat_page_click",
                        "进入他人主页点击", privateChatPageId, setPrivateChatPageId, jsonObject);
                break;
            case R.id.report_ly:
                if (!UserSession.isLoggedIn()) {
                    gotoLogin();
                } else {
                    ReportActivity.start(activityContext, customerId, "1");
                }
                EventTracker.trackClick("report_set_private_chat_page_click", "聊天设置页面举报功能点击", privateChatPageId, setPrivateChatPageId);
                break;
            case R.id.top_stub_view:
                // The switch flips at once, before any result; if presenter is null nothing
                // changes. Example: off becomes on, then setConversationTop(id, true) is sent and
                // tracking records type_name 1.
                if (mSetTopCb.isChecked()) {
                    if (presenter != null) {
                        mSetTopCb.setChecked(false);
                        presenter.setConversationTop(customerId, false);
                    }
                } else {
                    if (presenter != null) {
                        mSetTopCb.setChecked(true);
                        presenter.setConversationTop(customerId, true);
                    }
                }
                JSONObject jsonObject3 = new JSONObject();
                try {
                    // Reads the switch after the toggle, so the value logged is the new state.
                    jsonObject3.put("type_name", mSetTopCb.isChecked() ? 1 : 0);
                } catch (JSONException e) {
                }
                EventTracker.trackClick("stick_set_private_chat_page_switch_button_click", "聊天设置页面置顶开关点击", privateChatPageId, setPrivateChatPageId, jsonObject3);
                break;
            case R.id.black_stub_view:
                JSONObject jsonObject2 = new JSONObject();
                // When the switch is already on, the presenter is called with the current user's
                // id and the other user's id and no dialog is shown.
                if (mJoinBlankCb.isChecked()) {
                    if (presenter != null) {
                        presenter.blockUser(UserSession.getCustomerId(), customerId);
                    }
                } else {
                    // The switch is shown as on while the confirm dialog is open
                    mJoinBlankCb.setChecked(true);
                    // The confirm dialog cannot be dismissed by back or outside taps; what happens
                    // on cancel or confirm is left to ConversationSettingPermissionListener.
                    DialogUtils.alertCommonDialogWithUnCancelable(activityContext, "确定加入黑名单吗", "拉黑后，你将不再收到对方的消息及礼物",
                            getString(R.string.cancel), getString(R.string.dialog_confirm),
                            new ConversationSettingPermissionListener(this));
                }
                try {
                    // In the off branch the switch was just set on, so this logs 1 there; in the
                    // on branch it logs the switch as it stands.
                    jsonObject2.put("type_name", mJoinBlankCb.isChecked() ? 1 : 0);
                } catch (JSONException e) {
                }
                EventTracker.trackClick("block_set_private_chat_page_switch_button_click", "聊天设置页面拉黑开关点击", privateChatPageId, setPrivateChatPageId, jsonObject2);

                break;
            case R.id.ll_clear_all_message:
                if (userInfo == null) {
                    return;
                }
                // Falls back to an empty name so the formatted prompt never contains the text
                // "null".
                String name = "";
                if (userInfo.getNickName() != null) {
                    name = userInfo.getNickName();
                }
                DialogUtils.alertCommonDialogWithUnCancelable(activityContext, "", String.format(getString(R.string.delete_other_chat_record), name),
                        getString(R.string.cancel), getString(R.string.clear_empty),
                        new ConversationSettingClearListener(this));
                EventTracker.trackClick("clear_set_private_chat_page_click", "聊天设置页面清除聊天记录功能点击", privateChatPageId, setPrivateChatPageId);

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with trackPageStart in onResume, so each visible span of the screen is logged as
        // one page view.
        EventTracker.trackPageEnd("set_private_chat_pageview_page","聊天设置页面浏览", privateChatPageId, setPrivateChatPageId);
    }

    @Subscriber(tag = "ADD_TO_BLACK_LIST_SUCCESS")
    public void onReceiveAddToBlackListSuccess(String userId) {
        // Closes the screen when the user shown here is the one reported as blacklisted;
        // ObjectsCompat.equals makes a null id compare without throwing.
        if (userInfo != null && ObjectsCompat.equals(userId, userInfo.getCustomerId())){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.trackPageStart("set_private_chat_pageview_page","聊天设置页面浏览",setPrivateChatPageId);
    }

    /**
     * Builds an explicit intent carrying the other user's id under the key that initPresenter
     * reads.
     */
    public static void start(Context context, String customerId) {
        Intent intent = new Intent();
        intent.putExtra("extra_customer_id", customerId);
        intent.setClass(context, ConversationSettingActivity.class);
        context.startActivity(intent);
    }

    public void showHeadAndName(String headUrl, String name) {
        // An empty URL or name leaves the view's current content as it is instead of clearing it.
        if (!TextUtils.isEmpty(headUrl)) {
            mUserIconIv.loadImage(headUrl, R.drawable.shape_avatar_default,
                    R.drawable.shape_avatar_default, 130);
        }
        if (!TextUtils.isEmpty(name)) {
            mNickNameTv.setText(name);
        }
    }
}
