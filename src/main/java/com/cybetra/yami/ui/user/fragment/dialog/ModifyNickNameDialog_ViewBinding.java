/*
 * Binds ModifyNickNameDialog to its inflated layout. It stores et_nick_name in mNickNameEt and
 * installs a listener on each of tv_cancel, tv_submit and iv_clear_edit. All three listeners
 * forward to the dialog's onClick, which tells them apart by view id. unbind undoes every step and
 * may run once.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

public class ModifyNickNameDialog_ViewBinding implements Unbinder {
    private ModifyNickNameDialog target;

    private View cancelView;

    private View submitView;

    private View clearView;

    @UiThread
    public ModifyNickNameDialog_ViewBinding(ModifyNickNameDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the view is absent or not an EditText, so a layout change fails at bind time
        // rather than on first use.
        target.mNickNameEt = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mNickNameEt'", EditText.class);
        view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new NickNameCancelListener(this, target));
        view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.tv_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new NickNameSubmitListener(this, target));
        view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.iv_clear_edit, "method 'onClick'");
        clearView = view;
        view.setOnClickListener(new NickNameClearListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyNickNameDialog target = this.target;
        // Clearing target before the views means a repeated call fails at the check rather than on
        // already-null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // A null mNickNameEt is what FocusInputRunnable and onClick check to detect a torn-down
        // dialog.
        target.mNickNameEt = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
