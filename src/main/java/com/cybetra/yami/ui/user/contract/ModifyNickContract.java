package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;

/**
 * 修改昵称页契约
 */
public interface ModifyNickContract {

    /**
     * 修改昵称视图
     */
    interface ModifyNickView extends BaseView {

        /**
         * 展示昵称
         *
         * @param nick 昵称
         */
        void showNick(String nick);
    }

    /**
     * 修改昵称 Presenter
     */
    interface ModifyNickPresenter {

        /**
         * 提交昵称
         *
         * @param nick 昵称
         */
        void submitNick(String nick);
    }

}
