/*
 * Binds the tab strip, view pager and back button fields of the activity from its view tree. The
 * one-argument constructor searches the window's decor view. unbind nulls those fields and may be
 * called once; a second call throws because the target is already cleared.
 */
package com.cybetra.yami.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveno.littlesweet.R;
import com.cybetra.yami.common.widget.tab.SlidingTabLayout;

public class FollowFansActivity_ViewBinding implements Unbinder {
    private FollowFansActivity target;

    @UiThread
    public FollowFansActivity_ViewBinding(FollowFansActivity target) {
        // The decor view holds the whole window content, so ids set by setContentView can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowFansActivity_ViewBinding(FollowFansActivity target, View source) {
        this.target = target;

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.follows_and_fans_stl,"field 'mSlidingTabLayout'",SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.follows_and_fans_vp, "field 'mViewPager'", ViewPager.class);
        // Any missing id or wrong view type makes findRequiredViewAsType throw during binding.
        target.mBack = Utils.findRequiredViewAsType(source, com.libalum.R.id.base_toolbar_back, "field 'mBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowFansActivity target = this.target;
        if (target == null) {
            // Repeat unbind is rejected, since target was set to null on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.mBack = null;
    }
}
