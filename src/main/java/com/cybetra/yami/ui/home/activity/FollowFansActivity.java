/*
 * Shows four relationship lists as fragments in a ViewPager under a sliding tab strip, opening on
 * the tab given by the string extra "index". initView3 builds the fragment list, hands the same
 * list to the tab strip and the pager adapter, selects the start tab and sets the back button to
 * finish. The activity registers with EventBus there and unregisters in onDestroy. Page-view
 * tracking starts in onResume and ends in onPause under one page name.
 */
package com.cybetra.yami.ui.home.activity;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.libalum.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.base.HomeFragmentPagerAdapter;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.widget.tab.SlidingTabLayout;
import com.cybetra.yami.ui.live.contract.EmptyPresenter;
import com.cybetra.yami.ui.user.fragment.FriendFragment;
import com.cybetra.yami.ui.user.fragment.IntimacyFragment;
import com.cybetra.yami.ui.user.fragment.IntimateFragment;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 描述: 关注、粉丝等页面
 */
public class FollowFansActivity extends BaseActivity<EmptyPresenter> {

    /**
     * Titles match fragments by position, so the two lists must keep the same length and order.
     */
    private static final String[] TAB_TITLES = new String[]{"亲密", "好友", "关注", "粉丝"};

    @BindView(com.cyveno.littlesweet.R.id.follows_and_fans_stl)
    SlidingTabLayout mSlidingTabLayout;

    @BindView(com.cyveno.littlesweet.R.id.follows_and_fans_vp)
    ViewPager mViewPager;

    @BindView(R.id.base_toolbar_back)
    ImageView mBack;

    private int initialIndex;

    private final String pageName = "friend_page";

    @Override
    public void countTime(long time) {

    }

    @Override
    public void initView3() {
        EventBus.getDefault().register(this);
        if(getIntent() != null){
            String index = getIntent().getStringExtra("index");
            try{
                // A missing extra gives 0; a non-numeric one throws, is caught, and leaves the
                // field at its default 0. For example "3" opens the fourth tab.
                initialIndex = index == null ? 0:Integer.parseInt(index);
            } catch (Exception exception){
                exception.printStackTrace();
            }
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new IntimateFragment());
        fragments.add(new FriendFragment());
        fragments.add(new IntimacyFragment());
        fragments.add(new com.cybetra.yami.ui.user.fragment.dialog.FansFragment());
        // With a limit of 2, pages up to two away from the current one stay created; from tab 0
        // that is tabs 0 to 2.
        mViewPager.setOffscreenPageLimit(2);
        mSlidingTabLayout.setViewPager(mViewPager, TAB_TITLES, this, fragments);
        mViewPager.setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // An index past the last tab, such as "7", is ignored and the pager stays on tab 0.
        if (initialIndex < TAB_TITLES.length) {
            mViewPager.setCurrentItem(initialIndex);
        }
        mViewPager.setOnPageChangeListener(new FollowFansPageChangeListener(this));
        mBack.setOnClickListener(view -> finish());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the timing begun in onResume; the page name is passed in two argument slots.
        EventTracker.trackPageEnd("friend_page_view_page", "好友关系页面浏览", pageName, pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.trackPageStart("friend_page_view_page", "好友关系页面浏览", pageName);
    }

    @Override
    public int getLayoutId() {
        return com.cybetra.yami.R.layout.fragment_attention;
    }

    @Override
    public void initListeners() {

    }
}
