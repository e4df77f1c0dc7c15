/*
 * Provides a conversation-settings page for one other user: a profile header, a blacklist switch,
 * and entries to open that user's profile or report them. `initData` reads the customer id and
 * asks the presenter for the user's info and for the blacklist relation between the logged-in user
 * and that id. The results arrive through `showUserInfo` and `setBlacklisted`. The switch cannot
 * be tapped directly; taps on `stub_view` reach `onClick`, which either removes the user from the
 * blacklist right away or asks for confirmation before adding them. Presenter callbacks then set
 * the switch, and the top, mute, follow and timer callbacks do nothing.
 */
package com.cybetra.yami.ui.msg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetra.yami.R;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.quatatec.plus.statistic.msgcontract.ConversationSettingContract.ConversationSettingView;
import com.quatatec.plus.statistic.msgpresenter.ConversationSettingPresenter;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.common.utils.FontUtils;
import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.widget.dialog.PromptDialog;
import com.cybetra.yami.common.widget.others.SwitchButton;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;
import com.cybetra.yami.ui.home.bean.UserInfo2Bean;
import com.cybetra.yami.ui.user.activity.ReportActivity;
import com.cybetra.yami.ui.user.utils.CustomerLevelUtils;

/**
 * 会话设置
 */
public class ConversationSettingFragment extends BaseFragment<ConversationSettingPresenter> implements ConversationSettingView {

    @BindView(com.cyveno.littlesweet.R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.user_icon_iv)
    DynamicImageView mUserIconIv;

    @BindView(R.id.big_v_status_iv)
    ImageView mBigVStatusIv;

    @BindView(R.id.nick_name_tv)
    TextView mNickNameTv;

    @BindView(R.id.shiming_iv)
    ImageView mShiMingIv;

    @BindView(R.id.sale_ly)
    LinearLayout saleLy;
    @BindView(R.id.sale_label_iv)
    ImageView mSaleLabelIv;
    @BindView(R.id.age_tv)
    TextView mAgeTv;

    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.desc_tv)
    TextView mDescTv;

    @BindView(R.id.ll_level)
    LinearLayout llLevel;

    @BindView(R.id.join_blank_cb)
    SwitchButton mJoinBlankCb;

    @BindView(R.id.img_special_number)
    ImageView mImgSpecialNumber;

    /**
     * Set in `initData` from the arguments; every presenter call and navigation on this page uses
     * it.
     */
    private String customerId;

    /**
     * 初始化Fragment
     */
    public static ConversationSettingFragment newInstance(String customerId) {
        Bundle args = new Bundle();
        // This key must match the one read in `initData`.
        args.putString("extra_customer_id", customerId);
        ConversationSettingFragment fragment = new ConversationSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation_setting;
    }

    @Override
    public void initView() {
        presenter.attachView(ConversationSettingFragment.this);
        // The switch changes only through code, from `onClick` and the presenter callbacks, never
        // by touching it directly.
        mJoinBlankCb.setClickable(false);
        ivBack.setOnClickListener(v -> {
            // The check covers a click that arrives after the fragment has detached from its
            // activity.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void initData() {
        customerId = getArguments().getString("extra_customer_id");
        presenter.loadUserInfo(customerId);
        // The relation is queried for the logged-in user's id paired with this customer's id.
        presenter.loadRelation(LoginManager.getUserId(), customerId);
    }

    @OnClick({R.id.stub_view, R.id.editor_user_ly, R.id.jubao_ly})
    public void onClick(View view) {
        // Rapid repeated clicks are dropped here, on top of the debouncing in the binding.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.stub_view:
                // A checked switch means the user is already blacklisted, so removal runs without
                // a dialog; the switch turns off in `onBlacklistRemoved`.
                if (mJoinBlankCb.isChecked()) {
                    if (presenter != null) {
                        presenter.removeBlacklist(LoginManager.getUserId(), customerId);
                    }
                } else {
                    // The switch is turned on while the dialog is open. Cancelling turns it back
                    // off, and confirming leaves it on until `onBlacklistAdded` sets it again.
                    mJoinBlankCb.setChecked(true);
                    PromptDialog.create(context).setTitle("确定加入黑名单吗",
                            R.color.color_262626, R.dimen.dimen_18sp)
                            .setMessage("加入黑名单，你将收不到对方的消息",
                                    R.color.color_ff5d00, R.dimen.dimen_16sp)
                            .setMessagePadding(R.dimen.dimen_20dp, R.dimen.dimen_8dp,
                                    R.dimen.dimen_20dp, R.dimen.dimen_25dp).setMessageGravity(Gravity.CENTER)
                            .setPositiveButtonStyle(R.dimen.dimen_16sp, R.color.color_FF5D00,
                                    R.color.white).setPositiveButton("确认", (dialog, whichButton) -> {
                        if (presenter != null) {
                            presenter.addBlacklist(LoginManager.getUserId(), customerId);
                        }
                        dialog.dismiss();
                    }).setNegativeButtonStyle(R.dimen.dimen_16sp,
                            R.color.color_727375,
                            R.color.color_FFFFFF).setNegativeButton("取消", (dialog, whichButton) -> {
                        dialog.dismiss();
                        mJoinBlankCb.setChecked(false);
                    }).build().show();
                }
                break;
            case R.id.editor_user_ly:
                PersonalHomePageActivity.Companion.start(context, customerId, 3, new String[]{"3"});
                break;
            case R.id.jubao_ly:
                // When not logged in, the tap does nothing.
                if (LoginManager.isLogin()) {
                    ReportActivity.start(context, customerId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo2Bean info) {
        if (info != null) {
            // The authentication and big-V icons are always hidden, grade is 0 and the description
            // is empty. A sex value of 1 gets the male styling, and any other value gets the
            // female styling.
            bindUserInfo(info.getHeadUrl(), info.getNickName(), false, false, info.getCustomerSex() == 1,
                    info.getCustomerAge(), 0, "");
        }
    }

    /**
     * An empty avatar, nickname or description leaves the current content in place. The badges,
     * gender styling, age and grade are always overwritten, so an age of 25 shows as "25".
     */
    public void bindUserInfo(String headUrl, String nickName, boolean isAuthentication, boolean isBigV, boolean isMale,
                             int age, int grade, String desc) {
        if (!TextUtils.isEmpty(headUrl)) {
            mUserIconIv.loadImage(headUrl, R.mipmap.icon_avatar_default);
        }
        if (!TextUtils.isEmpty(nickName)) {
            mNickNameTv.setText(nickName);
        }
        mShiMingIv.setVisibility(isAuthentication ? View.VISIBLE : View.GONE);
        mBigVStatusIv.setVisibility(isBigV ? View.VISIBLE : View.GONE);
        saleLy.setBackgroundResource(isMale ? R.drawable.man_label_bg : R.drawable.weman_label_bg);
        mSaleLabelIv.setImageResource(isMale ? R.drawable.man_icon : R.drawable.iv_woman_icon);
        mAgeTv.setText(age + "");
        if (!TextUtils.isEmpty(desc)) {
            mDescTv.setText(desc);
        }
        // The font is applied before the grade text is set.
        FontUtils.applyFont(tvGrade);
        tvGrade.setText(grade + "");

        // The level background is chosen from the same grade, so a grade of 0 gets the level-0
        // background.
        llLevel.setBackground(CustomerLevelUtils.getLevelBackground(grade));

    }

    @Override
    public void setBlacklisted(boolean isExists) {
        // The null check covers callbacks that arrive after `unbind` has set the bound fields to
        // null.
        if (mJoinBlankCb != null) {
            mJoinBlankCb.setChecked(isExists);
        }
    }

    @Override
    public void onBlacklistAdded() {
        if (mJoinBlankCb != null) {
            mJoinBlankCb.setChecked(true);
        }
    }

    @Override
    public void onBlacklistCancelled() {
        if (mJoinBlankCb != null) {
            mJoinBlankCb.setChecked(false);
        }
    }

    @Override
    public void onBlacklistRemoved() {
        if (mJoinBlankCb != null) {
            mJoinBlankCb.setChecked(false);
        }
    }

    /**
     * These callbacks are required by the view interface but have no effect on this page.
     */
    @Override
    public void countTime(long time) {
    }

    @Override
    public void onTopChanged(boolean isEnabled) {
    }

    @Override
    public void onMuteChanged(boolean isEnabled) {

    }

    @Override
    public void onFollowChanged(boolean isEnabled) {

    }
}
