// Stand-in for MVPArms (com.jess.arms.base.delegate.AppDelegate): the Application's delegate. On create it
// builds the AppComponent (with the AppManager) and registers the activity lifecycle callbacks through
// which the AppManager tracks the created and current activities.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import com.jess.arms.a.a.a_2;
import com.jess.arms.base.b_2;
import com.jess.arms.integration.AppManager;

public class AppDelegate implements d_2, b_2 {
    private final a_2 component;
    private Application application;

    public AppDelegate(Context context) {
        component = new a_2(AppManager.instance());
    }

    @Override
    public void a(Context base) {
    }

    @Override
    public void b(Application application) {
        this.application = application;
        AppManager manager = component.a();
        manager.init(application);
        application.registerActivityLifecycleCallbacks(manager.callbacks());
    }

    @Override
    public void a(Application application) {
        application.unregisterActivityLifecycleCallbacks(component.a().callbacks());
        this.application = null;
    }

    @Override
    public a_2 a() {
        return component;
    }
}
