// Stand-in for the Aliyun real-person face verification SDK (ZIM): an OCR error overlay view (com.aliyun.aliyunface.ui.overlay.OcrIdentityNetErrorOverlay) with retry and
// onCancel buttons.
package com.aliyun.aliyunface.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class OcrIdentityNetErrorOverlay extends LinearLayout {
    public interface Listener {
        void onRetry();

        void onCancel();
    }

    private Listener listener;

    public OcrIdentityNetErrorOverlay(Context context) {
        this(context, null);
    }

    public OcrIdentityNetErrorOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button retry = new Button(context);
        Button other = new Button(context);
        addView(retry);
        addView(other);
        retry.setOnClickListener(v -> {
            setVisibility(View.GONE);
            if (listener != null) listener.onRetry();
        });
        other.setOnClickListener(v -> {
            setVisibility(View.GONE);
            if (listener != null) listener.onCancel();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
