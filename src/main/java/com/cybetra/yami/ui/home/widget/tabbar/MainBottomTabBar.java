/*
 * Bottom navigation bar that also hosts the page fragments. Its inflated layout holds the fragment
 * container, the indicator row of tab buttons and the badge views. setUp must run first: it takes
 * the activity's FragmentManager, can replace the default tab names with a stored configuration,
 * and turns the visible, clickable indicator children into tab buttons whose view tags hold their
 * index. addTab registers fragment classes in the same order as those buttons. A click or
 * setCurrentTab goes through selectTab, which updates the selected state of icon and title.
 * switchToTab then hides the current fragment, adds or shows the target, commits synchronously,
 * and notifies the listener and the TabPage.
 */
package com.cybetra.yami.ui.home.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.O;
import com.orhanobut.hawk.Hawk;
import com.quatatec.lib_component_common.util.FileCacheUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.widget.tab.utils.MsgViewUtils;
import com.cybetra.yami.common.widget.tab.widget.MsgView;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.home.utils.ParserSvga;
import com.cybetra.yami.ui.user.bean.AppTabBean;

import java.util.ArrayList;
import java.util.List;

public class MainBottomTabBar extends LinearLayout implements View.OnClickListener {
    final FrameLayout fragmentContainer;
    final ConstraintLayout bottomIndicator;
    MsgView messageBadge;
    private FragmentManager fragmentManager;
    private List<RelativeLayout> tabViews;
    private List<ImageView> tabIcons;
    private List<TextView> tabTitles;
    protected OnTabChangeListener tabChangeListener;
    final MsgView tipBadge;
    final MsgView mineRedDot;
    boolean tabsReady = false;
    /**
     * Number of stored tab entries whose cached icon path passes O.x; it gates the override in
     * setUp.
     */
    private int cachedIconCount;
    /**
     * Defaults for the three tabs, overwritten in setUp from the stored configuration when enough
     * icons are cached.
     */
    private final String[] tabIconUrls = new String[]{"home_tab.svga", "chat_tab.svga", "mine_tab.svga"};
    private final String[] tabNames = new String[]{"首页", "消息", "我的"};
    /**
     * -1 means no tab has been selected yet, so there is no previous fragment to hide.
     */
    protected int currentTab = -1;
    protected final List<TabInfo> tabs = new ArrayList();

    public MainBottomTabBar(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.main_bottom_tab_bar, this);
        this.fragmentContainer = (FrameLayout)this.findViewById(R.id.main_fragment_container);
        this.bottomIndicator = (ConstraintLayout)this.findViewById(R.id.bottom_indicator);
        this.tipBadge = (MsgView)this.findViewById(R.id.rtv_msg_tip);
        this.mineRedDot = (MsgView)this.findViewById(R.id.mine_red_view);
    }

    public MainBottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(this.getContext(), R.layout.main_bottom_tab_bar, this);
        this.fragmentContainer = (FrameLayout)this.findViewById(R.id.main_fragment_container);
        this.bottomIndicator = (ConstraintLayout)this.findViewById(R.id.bottom_indicator);
        this.tipBadge = (MsgView)this.findViewById(R.id.rtv_msg_tip);
        this.mineRedDot = (MsgView)this.findViewById(R.id.mine_red_view);
    }

    public MainBottomTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(this.getContext(), R.layout.main_bottom_tab_bar, this);
        this.fragmentContainer = (FrameLayout)this.findViewById(R.id.main_fragment_container);
        this.bottomIndicator = (ConstraintLayout)this.findViewById(R.id.bottom_indicator);
        this.tipBadge = (MsgView)this.findViewById(R.id.rtv_msg_tip);
        this.mineRedDot = (MsgView)this.findViewById(R.id.mine_red_view);
    }

    /**
     * List.get throws for a position outside tabs; it does not return null.
     */
    private String getTabTag(int position) {
        MainBottomTabBar.TabInfo tabInfo = this.tabs.get(position);
        return tabInfo != null ? tabInfo.tag : null;
    }

    private void switchToTab(int position) {
        // An out-of-range position is ignored only while no tabs have been added; otherwise it
        // throws.
        if (position >= 0 && position < this.tabs.size()) {
            if (position != this.currentTab) {
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                MainBottomTabBar.TabInfo currentTabInfo = this.currentTab == -1 ? null : this.tabs.get(this.currentTab);
                Fragment currentFragment;
                if (this.currentTab == -1) {
                    currentFragment = null;
                } else {
                    currentFragment = this.fragmentManager.findFragmentByTag(currentTabInfo.tag);
                }

                if (currentTabInfo != null && currentFragment != null) {
                    // Marking the outgoing fragment invisible, as well as hiding it, lets
                    // fragments that rely on user-visible hints know they are off screen.
                    currentFragment.setMenuVisibility(false);
                    currentFragment.setUserVisibleHint(false);
                    transaction.hide(currentFragment);
                }

                MainBottomTabBar.TabInfo targetTabInfo = this.tabs.get(position);
                Fragment targetFragment = this.fragmentManager.findFragmentByTag(targetTabInfo.tag);
                if (targetTabInfo != null) {
                    // The first selection of a tab creates its fragment by class name, which
                    // requires a public no-argument constructor. A freshly added fragment is
                    // already visible, so it is not shown explicitly.
                    if (targetFragment == null) {
                        targetFragment = Fragment.instantiate(this.getContext(), targetTabInfo.fragmentClass.getName());
                        transaction.add(this.fragmentContainer.getId(), targetFragment, targetTabInfo.tag);
                    } else {
                        targetFragment.setMenuVisibility(true);
                        targetFragment.setUserVisibleHint(true);
                        transaction.show(targetFragment);
                    }
                }

                this.currentTab = position;
                transaction.commit();
                // Running the commit now makes a newly added fragment findable by tag in the
                // lookup a few lines below.
                this.fragmentManager.executePendingTransactions();
            }

            if (this.tabChangeListener != null) {
                this.tabChangeListener.onTabSelected(position);
            }

            // TabPage callbacks go to the fragment looked up again by tag, which covers both a
            // newly added fragment and an existing one.
            Fragment pageFragment = this.fragmentManager.findFragmentByTag(this.getTabTag(position));
            if (pageFragment instanceof TabPage) {
                TabPage tabFragment = (TabPage)pageFragment;
                tabFragment.onTabSelected(position);
            }

        } else if (this.tabs.size() != 0) {
            throw new IllegalArgumentException("position out of bounds");
        }
    }

    public void addTab(Class<?> clazz) {
        MainBottomTabBar.TabInfo tab = new MainBottomTabBar.TabInfo(clazz);
        // The tag combines container id, insertion index and the class hash code, for example
        // "id:0:hash" for the first tab. It is also the key switchToTab and getTabFragment look
        // up.
        tab.tag = this.fragmentContainer.getId() + ":" + this.tabs.size() + ":" + clazz.hashCode();
        Fragment fragment = this.fragmentManager.findFragmentByTag(tab.tag);
        // If the manager already holds an attached fragment under this tag, it is hidden so that
        // only the tab selected later shows.
        if (fragment != null && !fragment.isDetached()) {
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            ft.hide(fragment).commit();
        }

        this.tabs.add(tab);
    }

    public void showMsgTip(int msgNum) {
        MsgViewUtils.show(this.tipBadge, false, msgNum);
    }

    public ConstraintLayout getBottomIndicator() {
        return this.bottomIndicator;
    }

    public int getCurrentTab() {
        return this.currentTab;
    }

    public List<TabInfo> getTabs() {
        return this.tabs;
    }

    @Override
    public void onClick(View v) {
        // The Integer index set on each tab view in setUp.
        int position = (Integer)v.getTag();
        // Clicks act only when a listener is set and it does not intercept; with no listener every
        // click is ignored.
        if (this.tabChangeListener != null && !this.tabChangeListener.onTabIntercept(position)) {
            if (this.currentTab == position) {
                Fragment fragment = this.fragmentManager.findFragmentByTag(this.getTabTag(position));
                if (fragment instanceof TabPage) {
                    TabPage page = (TabPage)fragment;
                    page.onTabReselected(position);
                    // On a reselected tab, refresh is requested on top of onTabReselected only
                    // when DensityUtils.shouldRefreshTab allows it for that position.
                    if (DensityUtils.shouldRefreshTab(position)) {
                        page.onTabRefresh(position);
                    }
                }
            } else {
                this.selectTab(position, false);
            }

        }
    }

    public void setCommunityRedViewVisibility(int visibility) {
    }

    public void setCurrentTab(int position) {
        this.selectTab(position, false);
    }

    public void setCurrentTabFirst(int position) {
        this.selectTab(position, true);
    }

    public int getCommunityRedViewVisibility() {
        return 0;
    }

    public void setMineRedViewVisibility(int visibility) {
        this.mineRedDot.setVisibility(visibility);
    }

    public void setOnTabChangeListener(MainBottomTabBar.OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public void setUp(FragmentActivity activity) {
        (new ParserSvga(activity)).setLoops(1);
        this.fragmentManager = activity.getSupportFragmentManager();
        this.tabViews = new ArrayList();
        this.tabIcons = new ArrayList();
        this.tabTitles = new ArrayList();

        // The stored list must hold AppTabBean entries whose icon URLs contain "/". The file name
        // keeps its leading "/" and is joined to the SVGA gift directory.
        if (null != Hawk.get("SP_HOME_APP_TABS")) {
            List<AppTabBean> tabList = Hawk.get("SP_HOME_APP_TABS");
            for (AppTabBean appTabBean : tabList) {
                String iconName = appTabBean.getIconUrl().substring(appTabBean.getIconUrl().lastIndexOf("/"));
                if (O.x(FileCacheUtils.getSvgaGiftDir(App.getInstance()) + iconName)) {
                    ++this.cachedIconCount;
                }
            }

            // The names and URLs are replaced only when at least 5 stored icons are already
            // cached. Then up to the first 3 entries overwrite the defaults; a list with 5 cached
            // entries replaces all three names.
            if (this.cachedIconCount >= 5) {
                // the icon and name arrays hold only as many tabs as the bar shows
                for (int i2 = 0; i2 < tabList.size() && i2 < this.tabIconUrls.length; i2++) {
                    this.tabIconUrls[i2] = tabList.get(i2).getIconUrl();
                    this.tabNames[i2] = tabList.get(i2).getName();
                }
            }
        }

        int childCount = this.bottomIndicator.getChildCount();

        int position;
        for (position = 0; position < childCount; ++position) {
            RelativeLayout childView = (RelativeLayout) this.bottomIndicator.getChildAt(position);
            // 0 is View.VISIBLE. Each tab child must be a RelativeLayout with its icon at child
            // index 0 and its title at index 1, otherwise the casts fail.
            if (childView.getVisibility() == 0 && childView.isClickable()) {
                this.tabViews.add(childView);
                ImageView icon = (ImageView) childView.getChildAt(0);
                TextView title = (TextView) childView.getChildAt(1);
                // Tabs beyond the number of names keep the title text from the layout.
                if (this.tabTitles.size() < this.tabNames.length) {
                    title.setText(this.tabNames[this.tabTitles.size()]);
                }
                this.tabTitles.add(title);
                this.tabIcons.add(icon);
            }
        }

        // Tags and click listeners are assigned in the same order as tabIcons and tabTitles, so a
        // clicked index maps to the matching icon, title and TabInfo.
        for(position = 0; position < this.tabViews.size(); ++position) {
            ((View)this.tabViews.get(position)).setTag(position);
            ((View)this.tabViews.get(position)).setOnClickListener(this);
        }

    }

    private void selectTab(int position, boolean ignoreChanged) {
        // Clamps into range; with 3 tab views, 7 becomes 2 and -1 becomes 0.
        int pos = Math.max(0, Math.min(position, this.tabViews.size() - 1));
        if (this.currentTab != pos) {
            ImageView targetIcon = this.tabIcons.get(pos);
            ImageView currentIcon = this.currentTab == -1 ? null : this.tabIcons.get(this.currentTab);
            TextView targetTitle = this.tabTitles.get(pos);
            TextView currentTitle = this.currentTab == -1 ? null : this.tabTitles.get(this.currentTab);
            this.updateTabViews(targetIcon, currentIcon, targetTitle, currentTitle, ignoreChanged, pos);



            // switchToTab uses the clamped index and sets currentTab itself; it also validates the
            // index against tabs, which can be shorter than tabViews.
            this.switchToTab(pos);
            this.currentTab = pos;
        }
    }

    private void updateTabViews(ImageView targetIcon, ImageView currentIcon, TextView targetTitle, TextView currentTitle, boolean ignoreChanged, int position) {
        // Failures are logged rather than thrown, so selectTab still goes on to switch the
        // fragment.
        try {
            if (currentIcon != null) {
                currentIcon.setSelected(false);
                currentTitle.setSelected(false);
            }

            targetTitle.setSelected(true);

            targetIcon.setSelected(true);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * Returns null for a tab that has never been selected, since its fragment is only added on
     * first selection.
     */
    public Fragment getTabFragment(int position) {
        MainBottomTabBar.TabInfo tabInfo = this.tabs.get(position);
        return this.fragmentManager.findFragmentByTag(tabInfo.tag);
    }

    private static final class TabInfo {
        final Class<?> fragmentClass;
        /**
         * Set by addTab right after construction; switchToTab and getTabFragment look fragments up
         * by it.
         */
        String tag;

        TabInfo(Class<?> clazz) {
            this.fragmentClass = clazz;
        }
    }

    public interface OnTabChangeListener {
        void onTabSelected(int position);

        /**
         * Returning true cancels the click before any reselection or switch happens.
         */
        boolean onTabIntercept(int position);
    }
}
