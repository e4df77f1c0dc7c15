/*
 * Groups the settings screen's view, which adds only a save-enabled toggle to BaseView, with a
 * listener interface that declares no methods.
 */
package com.cybetra.yami.dynamic.publish;

import com.cybetra.yami.common.base.BaseView;

/**
 * 动态设置合约
 * 定义 View 接口和监听接口
 */
public interface DynamicSettingsContract {



    interface SettingsListener {

    }


    interface DynamicSettingsView extends BaseView  {


         void setSaveEnabled(boolean enabled);

    }
}
