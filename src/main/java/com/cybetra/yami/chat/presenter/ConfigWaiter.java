package com.cybetra.yami.chat.presenter;

import android.os.SystemClock;
import android.text.TextUtils;

import com.cybetra.yami.debug.env.EnvironmentSwitcher;

/**
 * Runnable that keeps its worker busy until an environment name is set.
 */
class ConfigWaiter implements Runnable {
    final ChatResourcePresenter host;

    ConfigWaiter(ChatResourcePresenter presenter) {
        this.host = presenter;
    }

    // Blocks the worker thread until the environment value has been set.
    private void waitUntilReady() {
        // Polls every 800 ms with no timeout; it returns only once lastEnvName is non-empty.
        do {
            if (!TextUtils.isEmpty(EnvironmentSwitcher.lastEnvName)) return;
            SystemClock.sleep(800L);
        } while (true);
    }

    @Override
    public void run() {
        this.waitUntilReady();
    }
}
