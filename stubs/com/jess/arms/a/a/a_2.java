// Stand-in for MVPArms (com.jess.arms.di.component.AppComponent, obfuscated a.a.a_2): a() and appManager() give
// the AppManager.
package com.jess.arms.a.a;

import com.jess.arms.integration.d_2;

public class a_2 {
    private final d_2 appManager;

    public a_2(d_2 appManager) {
        this.appManager = appManager;
    }

    public d_2 a() {
        return appManager;
    }

    public d_2 appManager() {
        return appManager;
    }
}
