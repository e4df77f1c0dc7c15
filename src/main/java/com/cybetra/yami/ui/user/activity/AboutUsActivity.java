/*
 * Shows the app's label and version name on an about screen, filling both text views in
 * initPresenter.
 */
package com.cybetra.yami.ui.user.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.ui.live.contract.EmptyPresenter;

/**
 * About us: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity<EmptyPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initPresenter() {
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // Looks up this app's own package. If NameNotFoundException is thrown, the version
            // text stays as laid out. For example, a version name of 2.1.0 is shown as V2.1.0.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
