/*
 * View binding for XBrowserActivity in the Butter Knife style. The constructors look up the title
 * bar and the root relative layout in the source view (the window's decor view by default) and
 * assign them to the activity's fields. unbind clears those fields once.
 */
package com.cybetra.yami.common.xh5;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveno.littlesweet.R;
import com.cybetra.yami.common.widget.titlebar.TitleBar;

public class XBrowserActivity_ViewBinding implements Unbinder {
    private XBrowserActivity target;

    @UiThread
    public XBrowserActivity_ViewBinding(XBrowserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XBrowserActivity_ViewBinding(XBrowserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or has another type, and the
        // quoted field name appears in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.rlLayout = Utils.findRequiredViewAsType(source, com.cybetra.yami.R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XBrowserActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.rlLayout = null;
    }
}
