/*
 * Inflates the platform-button layout as a focusable popup that is full width and wraps its
 * height. ButterKnife binds it, so the generated binding sends clicks to onViewClicked. Each click
 * first dismisses the popup, then calls the callback method that matches the tapped view's id.
 */
package com.cybetra.yami.ui.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cybetra.yami.R;

import butterknife.ButterKnife;

/**
 * Popup with the third-party login buttons (WeChat, QQ); a click goes to its ThirdLoginCallback.
 */
public class ThirdLoginPopup extends PopupWindow {

    /** The screen that logs in with the chosen platform. */
    public interface ThirdLoginCallback {
        void onQqLogin();

        void onWechatLogin();
    }

    private final ThirdLoginCallback callback;

    public ThirdLoginPopup(Context context, ThirdLoginCallback callback) {
        super(LayoutInflater.from(context).inflate(R.layout.view_onekey_login_platform, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.callback = callback;
        // Binding needs the content view, which exists only after the super constructor has
        // inflated it.
        ButterKnife.bind(this, getContentView());
    }

    public void onViewClicked(View view) {
        dismiss();
        // With a null callback, a tap still closes the popup but starts no login.
        if (callback == null) {
            return;
        }
        if (view.getId() == R.id.iv_wechat) {
            callback.onWechatLogin();
        } else if (view.getId() == R.id.iv_qq) {
            callback.onQqLogin();
        }
    }
}
