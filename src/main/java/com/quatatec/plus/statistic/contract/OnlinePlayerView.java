package com.quatatec.plus.statistic.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.OnlinePlayerBean;
import com.cybetra.yami.ui.home.bean.UserFollowBean;

import java.util.List;

public interface OnlinePlayerView {
    interface Listener extends BaseView {
        /** One page of players online (page from 1); null or empty when none. */
        void onPlayersLoaded(int page, List<OnlinePlayerBean> onlinePlayers);

        /** Where the followed player is now. */
        void onFollowResult(String customerId, UserFollowBean bean);
    }
}
