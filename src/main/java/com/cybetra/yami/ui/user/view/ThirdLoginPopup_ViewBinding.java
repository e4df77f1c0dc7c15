/*
 * Looks up the WeChat and QQ views in the source view; findRequiredView fails if either one is
 * missing. Each view gets a click listener that holds this binding and the target. unbind drops
 * the target and both listeners, so the views stop calling into the popup.
 */
package com.cybetra.yami.ui.user.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

/**
 * Routes the popup's WeChat and QQ buttons to onViewClicked.
 */
public class ThirdLoginPopup_ViewBinding implements Unbinder {
    private ThirdLoginPopup target;
    private View viewWechat;
    private View viewQq;

    public ThirdLoginPopup_ViewBinding(ThirdLoginPopup target, View source) {
        this.target = target;
        viewWechat = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
        viewWechat.setOnClickListener(new ThirdLoginClickListenerOne(this, target));
        viewQq = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
        viewQq.setOnClickListener(new ThirdLoginClickListenerTwo(this, target));
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
    }
}
