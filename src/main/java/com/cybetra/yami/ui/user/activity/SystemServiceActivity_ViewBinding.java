/*
 * Binds SystemServiceActivity's views and click handlers, and clears them in unbind. The
 * constructor finds each required view under a root view, the window's decor view by default, and
 * casts three of them into the activity's fields. It gives each of the four clickable views its
 * own debounced listener that calls onViewClicked with the clicked view. unbind nulls the fields,
 * detaches the listeners, and may run only once.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybetra.yami.R;

public class SystemServiceActivity_ViewBinding implements Unbinder {
    private SystemServiceActivity target;
    private View feedBackView;
    private View issueView;
    private View callView;
    private View onlineServiceView;

    @UiThread
    public SystemServiceActivity_ViewBinding(SystemServiceActivity systemServiceActivity) {
        this(systemServiceActivity, systemServiceActivity.getWindow().getDecorView());
    }

    @UiThread
    public SystemServiceActivity_ViewBinding(final SystemServiceActivity systemServiceActivity, View view) {
        this.target = systemServiceActivity;
        // Each clickable view is kept in its own field as well as cast into the activity, so
        // unbind can still remove its listener after the activity field is cleared.
        this.feedBackView = Utils.findRequiredView(view, R.id.ll_feed_back, "field 'llFeedBack' and method 'onViewClicked'");
        systemServiceActivity.llFeedBack = Utils.castView(this.feedBackView, R.id.ll_feed_back, "field 'llFeedBack'", LinearLayout.class);
        this.feedBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clicked) {
                // Passing the clicked view lets onViewClicked branch on its id; all four listeners
                // call the same method, so the routing lives only in the activity's switch.
                systemServiceActivity.onViewClicked(clicked);
            }
        });
        this.issueView = Utils.findRequiredView(view, R.id.ll_issue, "field 'llIssue' and method 'onViewClicked'");
        systemServiceActivity.llIssue = Utils.castView(this.issueView, R.id.ll_issue, "field 'llIssue'", LinearLayout.class);
        this.issueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clicked) {
                systemServiceActivity.onViewClicked(clicked);
            }
        });
        this.callView = Utils.findRequiredView(view, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
        systemServiceActivity.llCall = Utils.castView(this.callView, R.id.ll_call, "field 'llCall'", LinearLayout.class);
        this.callView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clicked) {
                systemServiceActivity.onViewClicked(clicked);
            }
        });
        // The number text view gets no listener; it is bound so initPresenter can fill it.
        systemServiceActivity.mTvKefuMobile = Utils.findRequiredViewAsType(view, R.id.tv_kefu_mobile, "field 'mTvKefuMobile'", TextView.class);
        // online_service_ly is bound only as a click target with no activity field, hence the
        // description names just the method.
        this.onlineServiceView = Utils.findRequiredView(view, R.id.online_service_ly, "method 'onViewClicked'");
        this.onlineServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clicked) {
                systemServiceActivity.onViewClicked(clicked);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SystemServiceActivity systemServiceActivity = this.target;
        if (systemServiceActivity != null) {
            // target is nulled first, so a second unbind finds null and throws
            // IllegalStateException below.
            this.target = null;
            systemServiceActivity.llFeedBack = null;
            systemServiceActivity.llIssue = null;
            systemServiceActivity.llCall = null;
            systemServiceActivity.mTvKefuMobile = null;
            // Removing the listeners drops the anonymous listeners, each of which holds the
            // activity through the captured constructor parameter.
            this.feedBackView.setOnClickListener(null);
            this.feedBackView = null;
            this.issueView.setOnClickListener(null);
            this.issueView = null;
            this.callView.setOnClickListener(null);
            this.callView = null;
            this.onlineServiceView.setOnClickListener(null);
            this.onlineServiceView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
