/*
 * Finds the three ButterKnife-bound views of a GiftMikeUserView by id and assigns them to its
 * fields, and unbind clears them again. The one-argument constructor uses the view itself as the
 * source to search.
 */
package com.cybetra.yami.ui.chatroom.view.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

public class GiftMikeUserView_ViewBinding implements Unbinder {
    private GiftMikeUserView target;

    @UiThread
    public GiftMikeUserView_ViewBinding(GiftMikeUserView target) {
        this(target, target);
    }

    @CallSuper
    @Override
    public void unbind() {
        GiftMikeUserView target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLineContans = null;
        target.aiv_allmike = null;
        target.mRlAll = null;
    }

    @UiThread
    public GiftMikeUserView_ViewBinding(GiftMikeUserView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has another type, and the quoted
        // string names the field in that error.
        target.mLineContans = Utils.findRequiredViewAsType(source, R.id.line_contans, "field 'mLineContans'", LinearLayout.class);
        target.aiv_allmike = Utils.findRequiredViewAsType(source, R.id.aiv_allmike, "field 'aiv_allmike'", AppCompatImageView.class);
        target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rel_allmike, "field 'mRlAll'", RelativeLayout.class);

    }
}
