/*
 * Builds a horizontally scrolling row of text tabs bound to a ViewPager. setViewPager gives the
 * pager a HomeFragmentPagerAdapter over the fragments, rebuilds one tab per title, and makes a
 * click on a tab select its page. A page-change listener sends each selection to select, which
 * bolds the matching tab and sets the others to the default typeface. Tabs and pages are paired
 * only by index.
 */
package com.cybetra.yami.common.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cybetra.yami.common.base.HomeFragmentPagerAdapter;

import java.util.List;

/**
 * Row of tab titles over a ViewPager: setViewPager gives the pager one page per fragment, a tap on
 * a title shows its page, and the current page's title is shown bold.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // The container is WRAP_CONTENT wide, so the row can grow wider than this view and scroll
        // sideways.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity activity, List<? extends Fragment> fragments) {
        setViewPager(vp, titles, activity.getSupportFragmentManager(), fragments);
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentManager fm, List<? extends Fragment> fragments) {
        this.viewPager = vp;
        vp.setAdapter(new HomeFragmentPagerAdapter(fm, fragments));
        // Removes the tabs left by an earlier call, so the titles from two calls do not stack.
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            tab.setPadding(24, 0, 24, 0);
            // Reads the viewPager field when the tab is clicked, so a tap goes to the pager set by
            // the latest call.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Bolds the page already showing straight away, because no selection event fires for it.
        select(vp.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
