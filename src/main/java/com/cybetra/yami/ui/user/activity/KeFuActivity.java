/*
 * Opens a UDesk customer-service chat, setting up the helper on first use, and then finishes at
 * once. It has no layout of its own, since getLayoutId returns 0.
 */
package com.cybetra.yami.ui.user.activity;

import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.UDeskHelper;

public class KeFuActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView3() {
        if (!UDeskHelper.initialized) {
            UDeskHelper.init(this.getApplicationContext());
        }
        UDeskHelper.startChat(this.getApplicationContext());
        this.finish();
    }
}
