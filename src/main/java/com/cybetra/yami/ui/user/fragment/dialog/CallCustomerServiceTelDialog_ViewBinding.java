/*
 * Wires the dialog to its inflated layout. It finds tv_tel, stores it in mTvTel and gives it a
 * CallTelClickListener, then gives tv_cancel a CallCancelClickListener; both listeners route to
 * the dialog's onClick. unbind reverses this and may be called once.
 */
package com.cybetra.yami.ui.user.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveno.littlesweet.R;

public class CallCustomerServiceTelDialog_ViewBinding implements Unbinder {
    private CallCustomerServiceTelDialog target;

    private View telView;

    private View cancelView;

    @UiThread
    public CallCustomerServiceTelDialog_ViewBinding(CallCustomerServiceTelDialog target,
                                                    View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the message names the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_tel, "field 'mTvTel' and method 'onClick'");
        target.mTvTel = Utils.castView(view, R.id.tv_tel, "field 'mTvTel'", TextView.class);
        telView = view;
        view.setOnClickListener(new CallTelClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new CallCancelClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CallCustomerServiceTelDialog target = this.target;
        // A second unbind fails here, because target is cleared before the views are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTel = null;
        // Removing the listeners drops their references to the dialog, so the views no longer keep
        // it reachable.
        telView.setOnClickListener(null);
        telView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
