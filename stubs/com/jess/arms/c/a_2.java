// Stand-in for MVPArms (com.jess.arms.utils.ArmsUtils, obfuscated c.a_2): d(context) = the AppComponent of
// the context's Application, which must implement com.jess.arms.base.App (b_2).
package com.jess.arms.c;

import android.content.Context;

import com.jess.arms.base.b_2;

public final class a_2 {
    private a_2() {
    }

    public static com.jess.arms.a.a.a_2 d(Context context) {
        Context app = context.getApplicationContext();
        k_2.b(app instanceof b_2, "%s must implement %s", app.getClass().getName(), b_2.class.getName());
        return ((b_2) app).a();
    }
}
