/*
 * Starts QQ login as soon as the activity is created: the helper is initialized, then a toast is
 * shown if QQ is missing, otherwise loading is enabled and login runs with a callback.
 */
package com.cybetra.yami.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.f_2;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.QqLoginHelper;

public class QQLoginActivity extends Activity {
    public void loginByQQ() {
        QqLoginHelper.init(this, "YOUR_QQ_APP_ID");
        if(!DensityUtils.isQqInstalled(this)) {
            ToastUtils.show(f_2.e() + "提示:您未安装手机QQ");
        } else {
            QqLoginHelper.setShowLoading(this, true);
            QqLoginHelper.login(new QqLoginCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the helper after the superclass so it can process the login result.
        QqLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loginByQQ();
    }
}
