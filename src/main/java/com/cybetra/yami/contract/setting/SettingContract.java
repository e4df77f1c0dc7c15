/*
 * Defines the settings page's view, which adds loading and error display to the base view, and a
 * callback with one no-argument method.
 */
package com.cybetra.yami.contract.setting;

import com.cybetra.yami.common.base.BaseView;

/**
 * 设置页契约
 */
public interface SettingContract {

    /**
     * 设置视图
     */
    interface SettingView extends BaseView {

        /**
         * 展示设置加载中
         */
        void showSettingLoading();

        /**
         * 展示设置错误
         */
        void showSettingError();

    }

    /**
     * 设置页回调
     */
    interface SettingCallback {
        void onSettingsChanged();
    }

}
