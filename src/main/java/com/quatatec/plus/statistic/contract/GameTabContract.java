package com.quatatec.plus.statistic.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.GameOnlineInfoBean;
import com.cybetra.yami.ui.home.bean.GameRoomBean;
import com.cybetra.yami.ui.home.bean.MatchGameInfoBean;

import java.util.List;

public interface GameTabContract {
    interface GameTabView extends BaseView {
        void showOnlineGames(List<GameOnlineInfoBean> list);

        /** One page of game rooms (page from 1); null or empty when there are none. */
        void showRooms(int page, List<GameRoomBean> roomBeans);

        void onMatchGameInfo(MatchGameInfoBean matchGameInfoBean);
    }
}
