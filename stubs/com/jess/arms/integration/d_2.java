// Stand-in for MVPArms (com.jess.arms.integration.AppManager under its obfuscated name d_2): the same
// manager (see AppManager), with the handle listener interface a_2 (handleMessage(appManager, message)).
package com.jess.arms.integration;

import android.os.Message;

public final class d_2 extends AppManager {
    d_2() {
    }

    public interface a_2 {
        void a(d_2 appManager, Message message);
    }
}
