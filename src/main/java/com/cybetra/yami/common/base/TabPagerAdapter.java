package com.cybetra.yami.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The tab pages' adapter: the same fragment-list pager as HomeFragmentPagerAdapter.
 */
public class TabPagerAdapter extends HomeFragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
