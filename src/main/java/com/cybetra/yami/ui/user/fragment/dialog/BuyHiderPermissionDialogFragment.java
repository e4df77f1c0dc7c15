/*
 * Bottom-sheet dialog that sells a ranking-invisibility permission for a price shown on its submit
 * button. loadData requests the permission config and the balance. The presenter calls back into
 * showConfig and showBalance, which fill in the user's name, avatar, both balances and the button
 * state. A tap on the button opens a confirmation prompt, but only after the config has arrived,
 * and confirming calls buyPermission. A successful purchase marks the cached customer center as
 * invisible, locks the button and offers a shortcut to the settings screen. The presenter can also
 * call showRechargeDialog, which opens a recharge dialog from within this one.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetra.yami.R;
import com.quatatec.plus.statistic.usercontract.BuyHiderPermissionContract;
import com.quatatec.plus.statistic.userpresenter.BuyHiderPermissionPresenter;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.cybetra.yami.common.base.BaseDialogFragment;
import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.widget.dialog.PromptDialog;
import com.cybetra.yami.ui.home.bean.CustomerCenterBean;
import com.cybetra.yami.ui.user.fragment.dialog.RechargeDialogFragment;
import com.cybetra.yami.ui.user.activity.SystemSettingActivity;
import com.cybetra.yami.ui.user.bean.HiderPermissionConfigBean;
import com.cybetra.yami.ui.user.bean.MyBalanceBean;
import com.cybetra.yami.ui.user.utils.FormatUtils;

public class BuyHiderPermissionDialogFragment extends BaseDialogFragment<BuyHiderPermissionPresenter> implements
    BuyHiderPermissionContract.View {

    @BindView(com.cyveno.littlesweet.R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_hyf)
    TextView tv_hyf;

    @BindView(R.id.tv_fb)
    TextView tv_fb;

    @BindView(R.id.tv_notify_1)
    TextView tv_notify_1;
    @BindView(R.id.tv_notify_2)
    TextView tv_notify_2;
    @BindView(com.cyveno.littlesweet.R.id.tv_submit)
    TextView tv_submit;
    /**
     * Null until showConfig runs; onViewClicked uses that to ignore taps made before the config
     * arrives.
     */
    private HiderPermissionConfigBean permissionConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_hider_permission_layout;
    }

    @Override
    protected void initViews(View view) {

    }


    /**
     * Only the positive button starts the purchase; cancelling just closes the prompt and leaves
     * this dialog open.
     */
    private void showPayConfirmDialog() {
        PromptDialog
            .newBuilder(context)
            .setTitle("支付提示")
            .setContent("是否确认支付", R.color.color_262626, R.dimen.dimen_15sp)
            .setContentPadding(R.dimen.dimen_16dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp)
            .setContentGravity(Gravity.CENTER)
            .setNegativeButtonStyle(R.dimen.dimen_16sp, R.color.color_AEB0B3, R.color.color_FFFFFF)
            .setNegativeButton("取消", (dd, ee) -> dd.dismiss())
            .setPositiveButtonStyle(R.dimen.dimen_16sp, R.color.color_FF5D00, R.color.white)
            .setPositiveButton("确认", (dd, ee) -> {
                dd.dismiss();
                presenter.buyPermission();
            })
            .build().showDialog();
    }

    /**
     * Both buttons close the prompt and this dialog; only the positive one goes on to open
     * SystemSettingActivity.
     */
    private void showSuccessDialog() {
        PromptDialog
            .newBuilder(context)
            .setTitle("设置提示")
            .setContent("恭喜！你已成功开通榜单隐身功能 你可以前往设置随时打开或关闭", R.color.color_262626, R.dimen.dimen_15sp)
            .setContentPadding(R.dimen.dimen_16dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp)
            .setContentGravity(Gravity.CENTER)
            .setNegativeButtonStyle(R.dimen.dimen_16sp, R.color.color_AEB0B3, R.color.color_FFFFFF)
            .setNegativeButton("取消", (dd, ee) -> {
                dd.dismiss();
                dismissAllowingStateLoss();
            })
            .setPositiveButtonStyle(R.dimen.dimen_16sp, R.color.color_FF5D00, R.color.white)
            .setPositiveButton("前往设置", (dd, ee) -> {
                dd.dismiss();
                dismissAllowingStateLoss();
                startActivity(new Intent(context, SystemSettingActivity.class));
            })
            .build().showDialog();
    }


    @Override
    protected void initPresenter() {
        // Attached here, before loadData sends its requests, so their callbacks can reach this
        // view.
        presenter.attachView(this);
    }

    @Override
    protected void loadData() {
        presenter.loadPermissionConfig();
        presenter.loadBalance();
    }

    @Override
    public void onPurchaseResult(boolean success) {
        // A failed purchase changes nothing here. On success, invisible is set and saved only when
        // a cached customer center exists, and the button takes the same locked look as
        // showConfig's owned case.
        if (success) {
            CustomerCenterBean customerCenterBean = LoginManager.getCustomerCenter();
            if (customerCenterBean != null) {
                customerCenterBean.invisible = 1;
                LoginManager.saveCustomerCenter(customerCenterBean);
            }
            tv_submit.setText("恭喜！你已成功开通");
            tv_submit.setTextColor(getResources().getColor(R.color.white));
            tv_submit.setBackgroundColor(getResources().getColor(R.color.color_D8D8D8));
            tv_submit.setClickable(false);
            showSuccessDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        //设置dialog的位置在底部
        window.setGravity(Gravity.BOTTOM);
        //设置dialog进入退出动画效果
        window.setWindowAnimations(R.style.ActionSheetStyle);
        // Bottom gravity, the ActionSheetStyle animation and a full-width, content-height window
        // together make the dialog behave as a bottom sheet.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({com.cyveno.littlesweet.R.id.tv_submit})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped here as well as by the binding's debouncing listener.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case com.cyveno.littlesweet.R.id.tv_submit:
                if (permissionConfig != null) {
                    showPayConfirmDialog();
                }
                break;
        }
    }

    @Override
    public void showRechargeDialog() {
        // Skipped once detached, because the recharge dialog is shown through this fragment's
        // child fragment manager.
        if (isDetached()) {
            return;
        }
        RechargeDialogFragment.Companion.newInstance(context, "party_room_page").show(getChildFragmentManager(),
            "RechargeDialogFragment");
    }

    @Override
    public void showConfig(HiderPermissionConfigBean permissionConfig) {
        this.permissionConfig = permissionConfig;
        tv_notify_1.setText(this.permissionConfig.desc);
        tv_notify_2.setText(this.permissionConfig.attention);
        // Four cases. An owned and qualified permission shows the opened text; an owned permission
        // that no longer qualifies shows the lapsed text; both are grey and not clickable. If not
        // owned, a qualifying user gets a clickable buy button, for example goodsPrice 100 gives
        // "开通(100红音符)", and anyone else gets a grey, unclickable notice.
        if (this.permissionConfig.owner == 1) {
            if (this.permissionConfig.qualified == 1) {
                tv_submit.setText("恭喜！你已成功开通");
                tv_submit.setTextColor(getResources().getColor(R.color.white));
                tv_submit.setBackgroundColor(getResources().getColor(R.color.color_D8D8D8));
                tv_submit.setClickable(false);
            } else {
                tv_submit.setText("已掉级(恢复爵位，重获特权)");
                tv_submit.setTextColor(getResources().getColor(R.color.white));
                tv_submit.setBackgroundColor(getResources().getColor(R.color.color_D8D8D8));
                tv_submit.setClickable(false);
            }
        } else {
            if (this.permissionConfig.qualified == 1) {
                tv_submit.setText("开通(" + this.permissionConfig.goodsPrice + "红音符)");
                tv_submit.setTextColor(getResources().getColor(R.color.color_212129));
                tv_submit.setBackgroundColor(getResources().getColor(R.color.color_F3CB5E));
                tv_submit.setClickable(true);
            } else {
                tv_submit.setText("等级不够，无法开通");
                tv_submit.setTextColor(getResources().getColor(R.color.white));
                tv_submit.setBackgroundColor(getResources().getColor(R.color.color_D8D8D8));
                tv_submit.setClickable(false);
            }
        }
    }

    @Override
    public void showBalance(MyBalanceBean myBalance) {
        tv_name.setText(LoginManager.getNickName());
        ImageLoader.loadImage(iv_head,
            LoginManager.getAvatar(),
            R.mipmap.icon_avatar_default);
        // Each amount is turned into text before formatting: rechargeAmounts goes to tv_fb and
        // redAmounts goes to tv_hyf.
        tv_fb.setText("" + FormatUtils.formatMoney(myBalance.rechargeAmounts + ""));
        tv_hyf.setText("" + FormatUtils.formatMoney(myBalance.redAmounts + ""));
    }
}
