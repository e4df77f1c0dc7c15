// Stand-in for MVPArms (com.jess.arms.base.delegate.AppLifecycles as the Application delegate, obfuscated d_2):
// a(Context) = attachBaseContext, b(Application) = onCreate, a(Application) = onTerminate.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface d_2 {
    void a(Context base);

    void b(Application application);

    void a(Application application);
}
