/*
 * Binds the dialog's edit field and two text views from the inflated layout and wires the cancel,
 * submit and clear views to listeners that call the dialog's onClick. The clickable views are kept
 * in fields so unbind can detach their listeners later. unbind clears the target's view fields and
 * listeners; it may run only once, since a second call finds the target already null and throws.
 */
package com.cybetra.yami.ui.family.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

public class ModifyFamilyInfoDialog_ViewBinding implements Unbinder {
    private ModifyFamilyInfoDialog target;
    private View viewCancel;
    private View viewSubmit;
    private View viewClearEdit;

    @UiThread
    public ModifyFamilyInfoDialog_ViewBinding(ModifyFamilyInfoDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is absent or of another type, so a layout
        // without these views fails here, not later.
        target.mNickNameEt = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mNickNameEt'", EditText.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_conent, "field 'mTvContent'", TextView.class);
        target.mTvSubContent = Utils.findRequiredViewAsType(source, R.id.tv_sub_content, "field 'mTvSubContent'", TextView.class);
        view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.tv_cancel, "method 'onClick'");
        this.viewCancel = view;
        // Each listener gets both this binding and the target; the target's onClick then tells the
        // views apart by id.
        view.setOnClickListener(new ModifyFamilyInfoDialogCancelListener(this, target));
        view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.tv_submit, "method 'onClick'");
        this.viewSubmit = view;
        view.setOnClickListener(new ModifyFamilyInfoDialogSubmitListener(this, target));
        view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.iv_clear_edit, "method 'onClick'");
        this.viewClearEdit = view;
        view.setOnClickListener(new ModifyFamilyInfoDialogClearListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyFamilyInfoDialog target = this.target;
        if (target == null) {
            // Guards against a second unbind, because target is nulled just below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields stops the dialog from holding views after they are gone, and removing
        // listeners stops them from holding the dialog.
        this.target = null;
        target.mNickNameEt = null;
        target.mTvContent = null;
        target.mTvSubContent = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
        this.viewSubmit.setOnClickListener(null);
        this.viewSubmit = null;
        this.viewClearEdit.setOnClickListener(null);
        this.viewClearEdit = null;
    }
}
