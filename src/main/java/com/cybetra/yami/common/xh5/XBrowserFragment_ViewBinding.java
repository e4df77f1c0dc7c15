/*
 * View binding for XBrowserFragment in the Butter Knife style. The constructor assigns the web
 * container, loading animation and error layout from the source view, and it routes reload-button
 * clicks through XBrowserClickListener. unbind clears those fields and detaches the click
 * listener, and it can succeed only once.
 */
package com.cybetra.yami.common.xh5;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.cybetra.yami.R;

public class XBrowserFragment_ViewBinding implements Unbinder {
    private XBrowserFragment target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View reloadButton;

    @UiThread
    public XBrowserFragment_ViewBinding(final XBrowserFragment target, View source) {
        this.target = target;

        View view;
        target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", ViewGroup.class);
        target.svgCenterLoading = Utils.findRequiredViewAsType(source, R.id.svg_center_loading, "field 'svgCenterLoading'", SVGAImageView.class);
        target.mErrorLy = Utils.findRequiredViewAsType(source, R.id.error_ly, "field 'mErrorLy'", ViewGroup.class);
        // findRequiredView fails when the layout has no btn_reload, so every layout bound here
        // must contain one.
        view = Utils.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
        reloadButton = view;
        view.setOnClickListener(new XBrowserClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        XBrowserFragment target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebContainer = null;
        target.svgCenterLoading = null;
        target.mErrorLy = null;

        // Detaching the listener drops its reference to this binding and the fragment.
        reloadButton.setOnClickListener(null);
        reloadButton = null;
    }
}
