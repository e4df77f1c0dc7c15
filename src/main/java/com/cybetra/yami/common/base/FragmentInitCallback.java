/*
 * Setup callbacks that BaseFragment implements: listener setup, data setup and handling of the
 * arguments bundle.
 */
package com.cybetra.yami.common.base;

import android.os.Bundle;

public interface FragmentInitCallback {

    /**
     * Fragment监听事件的初始化
     */
    void initListener();

    /**
     * Fragment数据的初始化
     */
    void initData();

    /**
     * 整个Fragment的一些参数的回调
     */
    void handleArguments(Bundle arguments);
}
