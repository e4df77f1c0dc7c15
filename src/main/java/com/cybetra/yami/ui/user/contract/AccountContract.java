package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;

/**
 * 账号管理页契约
 */
public interface AccountContract {

    /**
     * 账号信息视图
     */
    interface AccountView extends BaseView {

        /**
         * 展示邮箱
         */
        void showEmail(String email);

        /**
         * 展示用户名
         */
        void showUsername(String username);

        /**
         * 展示账号信息
         */
        void showAccount();
    }

    /**
     * 账号信息 Presenter
     */
    interface AccountPresenter {
    }
}
