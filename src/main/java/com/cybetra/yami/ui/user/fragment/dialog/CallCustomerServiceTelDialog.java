/*
 * Bottom sheet that shows the customer service phone number from the app config. Tapping the
 * number opens the system dialer with it and then dismisses the sheet. Of the base-class hooks,
 * only initListener does work here, writing the number into mTvTel. Clicks reach onClick through
 * the listeners that the generated view binding installs. onCreate picks the style before the
 * dialog is built, and onStart places and sizes the window once it exists.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveno.littlesweet.R;
import com.cybetra.yami.common.base.BaseDialogFragment;
import com.cybetra.yami.ui.live.contract.EmptyPresenter;
import com.cybetra.yami.appconfig.AppConfigHolder;

/**
 * Description: 联系客服
 */
public class CallCustomerServiceTelDialog extends BaseDialogFragment<EmptyPresenter> {
    @BindView(R.id.tv_tel)
    public TextView mTvTel;

    /**
     * 返回定义的布局
     */
    @Override
    protected int getLayoutId() {
        return com.cybetra.yami.R.layout.dialog_call_customer_service_tel;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        String customerServiceTel = AppConfigHolder.INSTANCE.getAppConfig().customerServiceTel;
        mTvTel.setText("呼叫 " + customerServiceTel);
    }

    /**
     * 呼叫客服
     */
    public void callCustomerService() {
        // Reads the config again instead of the shown text, so the dialer gets the bare number
        // without the 呼叫 prefix. An empty or null number returns without starting anything.
        String customerServiceTel = AppConfigHolder.INSTANCE.getAppConfig().customerServiceTel;
        if (TextUtils.isEmpty(customerServiceTel)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer, and the user must still press call, so no call
        // permission is needed here.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + customerServiceTel);
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick({R.id.tv_tel, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tel:
                callCustomerService();
                // Dismissing with state loss allowed means a tap after the host has saved its
                // state does not throw.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, because setStyle only affects dialogs built afterwards.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.cybetra.yami.R.style.custom_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is anchored to the bottom and uses the ActionSheetStyle animations. -1 and -2
        // are MATCH_PARENT width and WRAP_CONTENT height, which gives a full-width sheet.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.cybetra.yami.R.style.ActionSheetStyle);
        window.setLayout(-1, -2);
    }
}
