/*
 * Binds MessageMainFragment's views. The constructor looks up the title and line views by id into
 * the fragment's fields and attaches a FriendClickListener to the friend entry, and unbind
 * reverses this. Each lookup is required, so a missing view raises an error instead of leaving a
 * null field.
 */
package com.cybetra.yami.ui.msg.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveno.littlesweet.R;
import com.cybetra.yami.ui.msg.widget.MsgStautsTextView;

public class MessageMainFragment_ViewBinding implements Unbinder {
    private MessageMainFragment target;

    private View friendView;

    @UiThread
    public MessageMainFragment_ViewBinding(MessageMainFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", MsgStautsTextView.class);
        target.mViewLine = Utils.findRequiredView(source, com.cybetra.yami.R.id.view_line, "field 'mViewLine'");
        View view;
        view = Utils.findRequiredView(source, com.cybetra.yami.R.id.tv_friend, "method 'onClickView'");
        // The friend view is kept so that unbind can detach its listener.
        friendView = view;
        view.setOnClickListener(new FriendClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageMainFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's bound fields so it keeps no references to the views after
        // unbinding.
        target.mTvTitle = null;
        target.mViewLine = null;

        friendView.setOnClickListener(null);
        friendView = null;
    }
}
