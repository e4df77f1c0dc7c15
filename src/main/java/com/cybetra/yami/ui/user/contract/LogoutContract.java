package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;

/**
 * 注销账号流程契约
 */
public interface LogoutContract {

    /**
     * 注销流程视图
     */
    interface LogoutView extends BaseView {

        /**
         * 展示注销成功
         */
        void showLogoutSuccess();
    }

    /**
     * 注销流程 Presenter
     */
    interface LogoutPresenter {

        /**
         * 申请注销
         */
        void onLogout();
    }

}
