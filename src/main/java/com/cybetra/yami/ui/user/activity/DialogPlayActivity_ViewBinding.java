/*
 * Wires DialogPlayActivity to its layout. The constructor looks up two text views and three
 * tappable views in source, and unbind undoes each step so the views stop referencing the dialog.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

/**
 * Binds DialogPlayActivity's texts and routes close, WeChat and Alipay to onViewClicked.
 */
public class DialogPlayActivity_ViewBinding implements Unbinder {
    private DialogPlayActivity target;
    private View viewClose;
    private View viewWx;
    private View viewZfb;

    public DialogPlayActivity_ViewBinding(DialogPlayActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvLuckCount = Utils.findRequiredViewAsType(source, R.id.tv_luck_count, "field 'tvLuckCount'", TextView.class);
        viewClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        // Each tappable view gets its own listener instance, which holds this binding and the
        // target.
        viewClose.setOnClickListener(new DialogPlayClickListener(this, target));
        viewWx = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
        viewWx.setOnClickListener(new DialogPlayClickListenerTwo(this, target));
        viewZfb = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onViewClicked'");
        viewZfb.setOnClickListener(new DialogPlayClickListenerThree(this, target));
    }

    @Override
    public void unbind() {
        DialogPlayActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvAmount = null;
        target.tvLuckCount = null;
        // Clearing the listeners removes their references to target, so a view that outlives the
        // dialog does not keep it alive.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewWx.setOnClickListener(null);
        viewWx = null;
        viewZfb.setOnClickListener(null);
        viewZfb = null;
    }
}
