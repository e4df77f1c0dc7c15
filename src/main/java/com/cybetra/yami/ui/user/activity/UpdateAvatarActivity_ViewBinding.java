/*
 * Binds UpdateAvatarActivity's annotated fields to views in its layout, wires their clicks, and
 * later undoes both. The constructor looks up each view by id and fails if a required one is
 * missing. It assigns each view to the target, and for the four clickable views it keeps its own
 * reference and installs a debouncing listener that calls onViewClicked. unbind reverses this once
 * by clearing the target's fields and detaching the stored listeners; a second call throws.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

public class UpdateAvatarActivity_ViewBinding implements Unbinder {
    private UpdateAvatarActivity target;

    /**
     * Held apart from the target's fields so unbind can still remove listeners after those fields
     * are nulled.
     */
    private View tvPhotographView;
    private View tvAlbumChooseView;
    private View tvCancelView;
    private View viewBgView;

    @androidx.annotation.UiThread
    public UpdateAvatarActivity_ViewBinding(UpdateAvatarActivity target) {
        // With no explicit source, views are searched from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @androidx.annotation.UiThread
    public UpdateAvatarActivity_ViewBinding(final UpdateAvatarActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error raised when the view is missing or of the
        // wrong type.
        view = Utils.findRequiredView(source, R.id.tv_photograph, "field 'tvPhotograph' and method 'onViewClicked'");
        target.tvPhotograph = Utils.castView(view, R.id.tv_photograph, "field 'tvPhotograph'", TextView.class);
        tvPhotographView = view;
        // The debouncing listener keeps a quick double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_album_choose, "field 'tvAlbumChoose' and method 'onViewClicked'");
        target.tvAlbumChoose = Utils.castView(view, R.id.tv_album_choose, "field 'tvAlbumChoose'", TextView.class);
        tvAlbumChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_cancel and tv_title come from the other package's R class, matching the ids in the
        // activity's annotations.
        view = Utils.findRequiredView(source, com.cyveno.littlesweet.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, com.cyveno.littlesweet.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three fields get no listener, so unbind only nulls them.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.cyveno.littlesweet.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onViewClicked'");
        // viewBg is a plain View field, so no cast is needed.
        target.viewBg = view;
        viewBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdateAvatarActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhotograph = null;
        target.tvAlbumChoose = null;
        target.tvCancel = null;
        target.llContent = null;
        target.tvTitle = null;
        target.rootView = null;
        target.viewBg = null;

        // Listeners are removed through the stored views because the target's fields were nulled
        // just above.
        tvPhotographView.setOnClickListener(null);
        tvPhotographView = null;
        tvAlbumChooseView.setOnClickListener(null);
        tvAlbumChooseView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        viewBgView.setOnClickListener(null);
        viewBgView = null;
    }
}
