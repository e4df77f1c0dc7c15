package com.cybetra.yami.common.base;

import android.os.Bundle;

/**
 * Steps BaseActivity runs in onCreate (extras, data, listeners) and call-order hooks.
 */
public interface ActivityCallback {

    void initExtras(Bundle savedInstanceState);

    void initData2();

    void initListeners();

    void onLoadingRetry();

    void onCallOrderReceived(String callOrderNumber);

    void onCallOrderFrom(String orderNumber, String from);
}
