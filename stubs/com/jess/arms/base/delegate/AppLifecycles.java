// Stand-in for MVPArms (com.jess.arms.base.delegate.AppLifecycles): lifecycle hooks of the Application.
// a(Application) = onCreate, b(Application) = onTerminate.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {
    void attachBaseContext(Context context);

    void a(Application application);

    void b(Application application);
}
