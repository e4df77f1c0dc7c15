package com.cybetra.yami.ui.community.fragment;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d_2;

/** Pull to refresh of the games tab: reloads the rooms from the first page and ends the refresh. */
class RefreshHandler implements d_2 {
    private final HomeGameTabFragment fragment;

    RefreshHandler(HomeGameTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j_2 refreshLayout) {
        fragment.reloadRooms();
        fragment.mRefreshLayout.E();
    }
}
