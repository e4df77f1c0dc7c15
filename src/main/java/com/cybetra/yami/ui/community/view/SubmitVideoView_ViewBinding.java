/*
 * ButterKnife binding for SubmitVideoView: the constructor fills imgPicture and wires the delete
 * view's clicks to onViewClicked, and unbind undoes both.
 */
package com.cybetra.yami.ui.community.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolia.pick.core.widget.radius.RadiusImageView;
import com.cybetra.yami.R;

public class SubmitVideoView_ViewBinding implements Unbinder {
    private SubmitVideoView target;
    private View viewDelete;

    @UiThread
    public SubmitVideoView_ViewBinding(SubmitVideoView target) {
        // The target itself serves as the root searched for views.
        this(target, target);
    }

    @UiThread
    public SubmitVideoView_ViewBinding(final SubmitVideoView target, View view) {
        this.target = target;

        target.imgPicture = Utils.findRequiredViewAsType(view, R.id.img_picture, "field 'imgPicture'", RadiusImageView.class);
        // Throws if view_delete is absent from the root; the description string goes into that
        // error.
        View view2 = Utils.findRequiredView(view, R.id.view_delete, "method 'onViewClicked'");
        this.viewDelete = view2;
        view2.setOnClickListener(new DeleteClickListener(this, target));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SubmitVideoView submitVideoView = this.target;
        if (submitVideoView != null) {
            this.target = null;
            submitVideoView.imgPicture = null;
            // Detaching the listener stops the delete view from holding this binding and the
            // target.
            this.viewDelete.setOnClickListener(null);
            this.viewDelete = null;
            return;
        }
        // A second unbind ends here, because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
