package com.cybetra.yami.ui.home.bean;

/** Event PERSONAL_HOMEPAGE_REFRESH: which tab of the personal home page (position) to refresh or page on. */
public class PersonalHomeRefreshPageBean {
    private final int position;
    private final boolean refresh;

    public PersonalHomeRefreshPageBean(int position, boolean refresh) {
        this.position = position;
        this.refresh = refresh;
    }

    public int getPosition() {
        return position;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
