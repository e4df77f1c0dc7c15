package com.quatatec.plus.statistic.homecontract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.BannerBean;
import com.cybetra.yami.ui.home.bean.CategoryBean;
import com.cybetra.yami.ui.home.bean.DavListInfoBean;
import com.cybetra.yami.ui.home.bean.OnlineStatusBean;

import java.util.List;

/**
 * The voice-host list: pages of hosts, their online status, and the banner above them.
 */
public interface VoicerListContract {

    interface View extends BaseView {
        void onCategoriesLoaded(List<CategoryBean> categories);

        /** One page of hosts; empty when there are none (or the request failed). */
        void onListLoaded(List<DavListInfoBean> list);

        void showBanner(String category, List<BannerBean> list);

        void onOnlineStatusLoaded(OnlineStatusBean onlineStatusBean);
    }
}
