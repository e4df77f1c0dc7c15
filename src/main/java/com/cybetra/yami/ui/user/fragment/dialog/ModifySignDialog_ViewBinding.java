/*
 * Binds ModifySignDialog to its layout. It puts et_sign into mSignEt and gives tv_cancel and
 * tv_submit listeners that both call the dialog's onClick, where the view id picks the action.
 * unbind undoes this once and throws if called again.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

public class ModifySignDialog_ViewBinding implements Unbinder {
    private ModifySignDialog target;

    private View cancelView;

    private View submitView;

    @UiThread
    public ModifySignDialog_ViewBinding(ModifySignDialog target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if et_sign is missing or is not an EditText.
        target.mSignEt = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'mSignEt'", EditText.class);
        view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new ModifySignCancelListener(this, target));
        view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.tv_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new ModifySignSubmitListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifySignDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSignEt = null;
        // Detaching the listeners releases their references to the dialog together with the
        // binding's own.
        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
