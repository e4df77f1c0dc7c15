/*
 * Shows messages in a single shared Toast with a custom layout. initToast must be called first: it
 * sets the toast up once, and later calls are ignored. Each show sets the text, centers the toast
 * and, through reflection on Toast's private mTN and its mHandler, wraps the internal handler once
 * in SafeToastHandler so exceptions during dispatch are swallowed. If the reflection lookup fails,
 * the fields stay null, the hook fails quietly, and the toast still shows.
 */
package com.quatatec.lib_component_common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtils {
    private static Toast toast;
    private static int messageViewId;

    private static Field toastTnField;

    private static Field tnHandlerField;

    static {
        try {
            toastTnField = Toast.class.getDeclaredField("mTN");
            toastTnField.setAccessible(true);
            tnHandlerField = toastTnField.getType().getDeclaredField("mHandler");
            tnHandlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }


    public static void initToast(Context context, int layout, int messageViewId) {
        if (toast == null) {
            toast = new Toast(context);
            View view = LinearLayout.inflate(context, layout, null);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            ToastUtils.messageViewId = messageViewId;
        }
    }

    public static void showToast(String msg) {
        // null, empty and the literal "null" are ignored, as is every call made before initToast.
        if (toast != null && !TextUtils.isEmpty(msg) && !TextUtils.equals(msg, "null")) {
            View view = toast.getView();
            TextView textView = (TextView) view.findViewById(messageViewId);
            textView.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            hookToastHandler(toast);
            toast.show();
        }
    }

    public static void show(String msg) {
        showToast(msg);
    }

    // 替换Toast内部的Handler，吞掉分发消息时抛出的异常
    private static void hookToastHandler(Toast mToast) {
        try {
            Object mTN = toastTnField.get(mToast);
            Handler mHandler = (Handler) tnHandlerField.get(mTN);
            // The instanceof check stops the shared toast from being wrapped again on each show.
            if (mHandler instanceof SafeToastHandler) {
                return;
            }
            tnHandlerField.set(mTN, new SafeToastHandler(mHandler));
        } catch (Exception e) {
        }
    }

    public static class SafeToastHandler extends Handler {
        private Handler delegate;

        public SafeToastHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage routes a message without a callback to handleMessage,
                // which forwards it to the original handler; any exception there is dropped.
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            delegate.handleMessage(msg);
        }
    }
}
