package com.cybetra.yami.contract.setting;

import com.cybetra.yami.common.base.BaseView;

/**
 * 账号与安全页契约
 */
public interface AccountSecurityContract {

    /**
     * 账号与安全视图
     */
    interface AccountSecurityView extends BaseView {

        /**
         * 展示推送开关
         *
         * @param enabled 是否开启
         */
        void showPushToggle(boolean enabled);

        /**
         * 展示短信开关
         *
         * @param enabled 是否开启
         */
        void showSmsToggle(boolean enabled);

        /**
         * 展示安全操作完成
         */
        void showSecurityDone();

    }

    /**
     * 账号与安全 Presenter
     */
    interface AccountSecurityPresenter {

        /**
         * 开关变更
         */
        void onSwitchChanged();

        /**
         * 选择安全项
         *
         * @param key 安全项
         */
        void onItemSelected(String key);

        /**
         * 退出登录
         */
        void logout();
    }

}
