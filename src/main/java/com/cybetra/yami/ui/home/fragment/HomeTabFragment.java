/*
 * Shows a ViewPager whose adapter gets a list holding one HomeNearUserListFragment, and sizes a
 * spacer view to the status bar height. Page start and page end are reported to EventTracker from
 * onResume and onPause. The views are injected by HomeTabFragment_ViewBinding, so
 * createLoadingPage relies on that binding having run first.
 */
package com.cybetra.yami.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cybetra.yami.R;
import com.cybetra.yami.common.base.HomeFragmentPagerAdapter;
import com.cybetra.yami.common.base.LazyFragment;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页tab
 */
public class HomeTabFragment extends LazyFragment {

    @BindView(R.id.sy_home_vp)
    ViewPager mViewPager;

    @BindView(R.id.view_line)
    View mViewLine;

    @Override
    public void initLazy() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sy_home_layout;
    }

    @Override
    public void createLoadingPage() {
        // The cast needs the view_line parent to give LinearLayout.LayoutParams; any other params
        // type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewLine.getLayoutParams();
        layoutParams.height = DensityUtils.getStatusBarHeight(context);
        mViewLine.setLayoutParams(layoutParams);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeNearUserListFragment());
        // With one page in the list, the limit of 3 neighbouring pages has nothing extra to keep.
        mViewPager.setOffscreenPageLimit(3);
        // getChildFragmentManager makes the pages children of this fragment, so their lifecycle
        // follows it.
        HomeFragmentPagerAdapter adapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        EventTracker.trackPageStart("home_page_view_page", "首页页面浏览", "home_page");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The first three arguments match trackPageStart in onResume, so the end event pairs with
        // the start event.
        EventTracker.trackPageEnd("home_page_view_page", "首页页面浏览", "home_page", "home_page");
    }
}
