/*
 * Trampoline activity for scheme links: it shows no layout, hands its intent to AppRouter and
 * finishes. If no MainActivity instance exists, it reopens one.
 */
package com.cybetra.yami.common.scheme.ui;

import android.content.Intent;

import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.ActivityUtils;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.ui.app.MainActivity;

/**
 * 所有的scheme都由这个activity统一处理，并且该activity在处理完毕后立马finish
 *
 */
public class DispatcherActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView3() {
        // finish only marks the activity to close, so the code below still runs.
        finish();
        //当前是否有主界面activity,没有(唤醒)主界面activity
        if (!ActivityUtils.isActivityExist(MainActivity.class) && !ClickUtils.isFastClick()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void initPresenter() {
        AppRouter.routeActivityIntent(this, getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a routed child's result back to whoever started this activity, then closes.
        setResult(resultCode, data);
        finish();
    }
}
