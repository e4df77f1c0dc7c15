/*
 * Connects EditBirthDayDialog to its inflated view. The constructor finds the date container and
 * both buttons, stores the container in the dialog's field and gives each button a listener that
 * holds the dialog. unbind reverses all of it. It may run once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.cybetra.yami.ui.user.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveno.littlesweet.R;

public class EditBirthDayDialog_ViewBinding implements Unbinder {
    private EditBirthDayDialog target;
    private View cancelView;
    private View submitView;

    @UiThread
    public EditBirthDayDialog_ViewBinding(EditBirthDayDialog editBirthDayDialog, View view) {
        this.target = editBirthDayDialog;
        // The quoted text names the member in the error raised when the view is not found.
        editBirthDayDialog.mLlTimePicker = Utils.findRequiredViewAsType(view, R.id.timepicker, "field 'mLlTimePicker'", LinearLayout.class);
        this.cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onViewClicked'");
        this.cancelView.setOnClickListener(new BirthDayFirstClickListener(this, editBirthDayDialog));
        this.submitView = Utils.findRequiredView(view, R.id.tv_submit, "method 'onViewClicked'");
        this.submitView.setOnClickListener(new BirthDaySecondClickListener(this, editBirthDayDialog));
    }

    @Override
    @CallSuper
    public void unbind() {
        EditBirthDayDialog target = this.target;
        // Clearing target first marks the binding as spent before the views and listeners are
        // released.
        if (target != null) {
            this.target = null;
            target.mLlTimePicker = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
