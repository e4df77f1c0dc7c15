// Stand-in for the Aliyun real-person face verification SDK (ZIM): its alert overlay view (com.aliyun.aliyunface.ui.overlay.CommAlertOverlay): title,
// message, confirm (and cancel) buttons; a tap hides it and tells the listener.
package com.aliyun.aliyunface.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommAlertOverlay extends LinearLayout {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private final TextView title;
    private final TextView message;
    private final Button confirm;
    private final Button cancel;
    private Listener listener;

    public CommAlertOverlay(Context context) {
        this(context, null);
    }

    public CommAlertOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        message = new TextView(context);
        confirm = new Button(context);
        cancel = new Button(context);
        addView(title);
        addView(message);
        addView(confirm);
        addView(cancel);
        confirm.setOnClickListener(v -> {
            setVisibility(View.GONE);
            if (listener != null) listener.onConfirm();
        });
        cancel.setOnClickListener(v -> {
            setVisibility(View.GONE);
            if (listener != null) listener.onCancel();
        });
    }

    /** false = confirm button only. */
    public void setButtonType(boolean withCancel) {
        cancel.setVisibility(withCancel ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String text) { title.setText(text); }
    public void setMessageText(String text) { message.setText(text); }
    public void setConfirmText(String text) { confirm.setText(text); }
    public void setCancelText(String text) { cancel.setText(text); }

    public void setCommAlertOverlayListener(Listener listener) {
        this.listener = listener;
    }
}
