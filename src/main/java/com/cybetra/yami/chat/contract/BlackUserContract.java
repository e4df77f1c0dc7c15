/*
 * Pairs blacklist requests with their view results: removeFromBlackList and queryBlackList are
 * answered through the view's Success methods, which take an item position or page number
 * alongside the result.
 */
package com.cybetra.yami.chat.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.msg.bean.BlackUserBean;

import java.util.List;

public interface BlackUserContract {

    interface BlackUserCallback {
        void removeFromBlackList(int position, BlackUserBean user);

        void queryBlackList(int position);
    }

    interface View extends BaseView {
        void removeFromBlackListSuccess(int position, BlackUserBean user);

        void queryBlackListSuccess(int page, List<BlackUserBean> list);
    }
}
