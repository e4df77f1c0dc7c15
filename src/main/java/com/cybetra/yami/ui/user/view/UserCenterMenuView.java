/*
 * Custom RelativeLayout for the personal center that inflates a menu of entries and routes each
 * tap. Invite center, level and task center open web pages through an AppRouter jump scheme.
 * Real-person certification depends on the status in the CustomerCenterBean, and customer service
 * starts CustomerServiceActivity. setData must be called before the certification entry reacts,
 * since taps on it are ignored while no bean is set. setData also refreshes the certification
 * label and the invite entry's visibility.
 */
package com.cybetra.yami.ui.user.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybetra.yami.R;
import com.cybetra.yami.appconfig.AppConfigHolder;
import com.cybetra.yami.ui.realperson.RealPersonCertificationDialog;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.router.config.ApiUrls;
import com.cybetra.yami.router.config.IntentKeys;
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity;
import com.cybetra.yami.ui.home.bean.CustomerCenterBean;
import com.cybetra.yami.ui.user.activity.CustomerServiceActivity;

/**
 * 描述 : 个人中心 我的等级、功能入口列表组件
 */
public class UserCenterMenuView extends RelativeLayout {

    private Context context;
    private androidx.fragment.app.FragmentManager fragmentManager;

    /**
     * Set only by setData. It stays null until then and can be set back to null.
     */
    private CustomerCenterBean customerCenterBean;

    public UserCenterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    @BindView(R.id.iv_un_real_people_label)
    ImageView mIvUnRealPeopleLabel;

    @BindView(R.id.ll_invite_center)
    ViewGroup mVgInviteCenter;

    /**
     * init view
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_user_center_menu, this);
        // Inflating with this as root attaches the layout as children and returns this view, which
        // ButterKnife.bind then uses as both target and source.
        ButterKnife.bind(view);
    }

    /**
     * Page name sent with the tracked clicks and passed to the certification dialog.
     */
    private String pageName = "mine_page";

    @OnClick({R.id.ll_invite_center, R.id.ll_level, R.id.ll_real_people, R.id.ll_task_center, R.id.ll_kefu})
    public void onClick(View view) {
        // Rapid repeat taps are ignored before any branch runs, on top of the binding's own
        // debouncing.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_invite_center:
//              邀请好友
                String scheme3 = IntentKeys.scheme + "://" + IntentKeys.hostName + "/jump?url=" + ApiUrls.inviteFriendsUrl + "&no_title=1";
                AppRouter.route(context, scheme3);
                break;
            case R.id.ll_level:
//              我的等级
                String scheme1 = IntentKeys.scheme + "://" +
                        IntentKeys.hostName + "/jump" + "?url=" + ApiUrls.myLevelUrl +
                        (UserSession.getUserType() == 0 ? "?charmTab=1" : "") + "&" +
                        "no_title" + "=1";
                AppRouter.route(context, scheme1);

                EventTracker.trackClick("level_page_mine_page_click", "个人中心进入我的等级点击", pageName, pageName);
                break;
            case R.id.ll_real_people:
//                真人认证
                if (customerCenterBean == null) return;
                // Status 0 opens the certification dialog, and statuses 1 and 2 open
                // LivingCertificationActivity with that status. Any other value opens nothing but
                // is still tracked.
                if (customerCenterBean.realPersonStatus == 0) {
                    // The cast needs this view to be hosted in a FragmentActivity; any other
                    // context type throws ClassCastException.
                    RealPersonCertificationDialog.Companion.newInstance(pageName, 9, customerCenterBean.headUrl, customerCenterBean.nickName).show(((FragmentActivity) context).getSupportFragmentManager(), "RealPersonCertificationDialog");
                } else if (customerCenterBean.realPersonStatus == 1) {
                    LivingCertificationActivity.start(context, customerCenterBean.headUrl, 1);
                } else if (customerCenterBean.realPersonStatus == 2) {
                    LivingCertificationActivity.start(context, customerCenterBean.headUrl, 2);
                }
                EventTracker.trackClick("true_person_auth_page_mine_page_click", "个人中心进入真人认真点击", pageName, pageName);
                break;
            case R.id.ll_task_center:
//                任务中心
                String scheme2 = IntentKeys.scheme + "://" +
                        IntentKeys.hostName + "/jump?url=" +
                        ApiUrls.taskCenterUrl +
                        "&no_title=1&keep_alive=1";
                AppRouter.route(context, scheme2);
                EventTracker.trackClick("task_page_mine_page_click", "个人中心进入任务中心点击", pageName, pageName);
                break;
            case R.id.ll_kefu:
//                客服中心
                context.startActivity(new Intent(context, CustomerServiceActivity.class));
                break;

        }
    }

    /**
     * Stores the bean before the null check, so passing null also disables the certification tap.
     */
    public void setData(CustomerCenterBean customerCenterBean) {
        this.customerCenterBean = customerCenterBean;
        if (this.customerCenterBean == null) return;

        if (mIvUnRealPeopleLabel != null && customerCenterBean != null) {
            // Only status 2 shows the certified label; every other status shows the uncertified
            // one.
            mIvUnRealPeopleLabel.setBackgroundResource(customerCenterBean.realPersonStatus == 2 ? R.drawable.icon_user_real_people_label : R.drawable.icon_user_un_real_people_label);
        }

        // The invite entry shows only when the app config's inviteStatus is the string "1" and the
        // bean's inviteStatus is 1. ObjectsCompat.equals tolerates a null config value.
        boolean showInviteCenter = ObjectsCompat.equals(AppConfigHolder.INSTANCE.getAppConfig().inviteStatus, "1") && customerCenterBean.inviteStatus == 1;
        if (mVgInviteCenter != null) mVgInviteCenter.setVisibility(showInviteCenter ? VISIBLE : GONE);
    }

    public void setFragmentManager(androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
