/*
 * Builds a modal privacy-agreement dialog whose text links to the user agreement and the privacy
 * policy through UserAgreementSpan and PrivacyPolicySpan. It hands the user's choice to the
 * confirm and cancel listeners passed in. Clicks on both buttons, and the period from onStart to
 * onStop, are reported through EventTracker.
 */
package com.cybetra.yami.ui.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.Ma;
import com.blankj.utilcode.util.SpanUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.biz.app.privacy.PrivacyCancelListener;
import com.cybetra.yami.biz.app.privacy.PrivacyConfirmListener;
import com.cybetra.yami.common.utils.EventTracker;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context, PrivacyConfirmListener confirmListener, PrivacyCancelListener cancelListener) {
        super(context, R.style.SakuraDialog);
        setContentView(R.layout.dialog_privacy_layout);
        // Back and outside taps do not close the dialog; it is closed only through the confirm or
        // cancel buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Height is 80% of the value from Ma.e(), truncated to int. Width -2 is
            // WindowManager.LayoutParams.WRAP_CONTENT.
            attributes.height = (int) (Ma.e() * 0.8);
            attributes.width = -2;
            getWindow().setAttributes(attributes);
        }
        TextView tvContent = findViewById(R.id.tv_content_4);

        TextView dia_cancel = findViewById(R.id.dia_cancel);
        TextView dia_confirm = findViewById(R.id.dia_confirm);
        // Cancel tracks the click and dismisses the dialog before calling the listener, so the
        // listener runs after the dialog is closed.
        dia_cancel.setOnClickListener(v -> {
            EventTracker.trackClick("refuse_button_click", "不同意并退出按钮点击", "privacy_agreement_pop_page", "privacy_agreement_pop_page");
            dismiss();
            cancelListener.onCancel(this);
        });

        // Confirm does not dismiss here, so the dialog stays open unless the confirm listener
        // closes it. The listener runs before the click is tracked.
        dia_confirm.setOnClickListener(v -> {
            confirmListener.onConfirm(this);
            EventTracker.trackClick("agree_button_click", "同意并继续按钮点击", "privacy_agreement_pop_page", "privacy_agreement_pop_page");
        });

        // The text is assembled from five runs, each followed by a colour resource. The two
        // bracketed titles also get their clickable span, which opens the matching document.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.a("3.更多内容请您阅读并了解")
                .g(context.getResources().getColor(R.color.color_767782))
                .a("《用户协议》")
                .g(context.getResources().getColor(R.color.color_fe6767))
                .a(new UserAgreementSpan(PrivacyDialog.this, context))
                .a("和")
                .g(context.getResources().getColor(R.color.color_767782))
                .a("《隐私协议》")
                .g(context.getResources().getColor(R.color.color_fe6767))
                .a(new PrivacyPolicySpan(PrivacyDialog.this,context))
                .a(",点击同意即表示您已阅读并同意全部条款。")
                .g(context.getResources().getColor(R.color.color_767782));

        // LinkMovementMethod is what lets the spans receive taps. The transparent highlight stops
        // a pressed span from showing a coloured background.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setText(spanUtils.b());
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Page start here and page end in onStop are paired, so showing and closing the dialog
        // reports one viewing period.
        EventTracker.trackPageStart("privacy_agreement_pop_page_view_page", "隐私协议弹窗页面浏览", "privacy_agreement_pop_page");
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventTracker.trackPageEnd("privacy_agreement_pop_page_view_page", "隐私协议弹窗页面浏览", "privacy_agreement_pop_page", "privacy_agreement_pop_page");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
