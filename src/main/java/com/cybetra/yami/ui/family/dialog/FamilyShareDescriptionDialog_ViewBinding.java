/*
 * Connects the dialog's fields and click handlers to its inflated views and later undoes it. The
 * constructor fetches required views, fills the dialog's fields and makes both buttons forward
 * clicks to onClick. unbind clears the same fields and listeners and can run only once.
 */
package com.cybetra.yami.ui.family.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

public class FamilyShareDescriptionDialog_ViewBinding implements Unbinder {
    private FamilyShareDescriptionDialog target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View submitView;

    private View closeView;

    @UiThread
    public FamilyShareDescriptionDialog_ViewBinding(final FamilyShareDescriptionDialog target, View source) {
        this.target = target;

        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.conent_1, "field 'tvContent1'", TextView.class);
        // Fails if the view is absent, with the quoted text naming what needed it.
        View view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.tv_submit, "field 'mTvSubContent' and method 'onClick'");
        target.mTvSubContent = Utils.castView(view, com.cyveno.littlesweet.R.id.tv_submit, "field 'mTvSubContent'", TextView.class);
        submitView = view;
        // Debouncing drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.iv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyShareDescriptionDialog target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent1 = null;
        target.mTvSubContent = null;

        submitView.setOnClickListener(null);
        submitView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
