package com.cybetra.yami.chat.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.msg.bean.BlackUserBean;

import java.util.List;

/**
 * Pairs the blacklist screen's presenter actions with the view updates they drive; rows are
 * addressed by position.
 */
public interface BlackUserContract {

    interface BlackUserCallback {
        void updateBlackUser(int position, BlackUserBean user);

        void removeBlackUser(int position);
    }

    interface BlackUserView extends BaseView {
        void updateBlackUser(int position, BlackUserBean user);

        void showBlackUsers(int page, List<BlackUserBean> list);
    }
}
