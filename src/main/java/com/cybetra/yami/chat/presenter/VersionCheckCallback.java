package com.cybetra.yami.chat.presenter;

import android.text.TextUtils;

import com.quatatec.lib_component_common.util.StringUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.update.UpdateAgent;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.ui.home.bean.AppVersionBean;

/**
 * Decides between starting an update and posting the guide event.
 */
class VersionCheckCallback extends HttpCallback<AppVersionBean> {
    final ChatResourcePresenter owner;

    VersionCheckCallback(ChatResourcePresenter presenter) {
        this.owner = presenter;
    }

    @Override
    protected void onSuccess(AppVersionBean appVersionBean) {
        // A null bean or an empty version skips the update and posts the guide event.
        if (appVersionBean != null && !TextUtils.isEmpty(appVersionBean.getAppVersion())) {
            String appVersionName = DeviceUtils.getVersionName();
            String appVersion = appVersionBean.getAppVersion();
            // An update starts only if the installed version is lower and an update URL is
            // present.
            if (StringUtils.isVersionLower(appVersionName, appVersion) && !TextUtils.isEmpty(appVersionBean.getUpdateUrl())) {
                // At most one UpdateAgent per presenter. If one already exists, this returns
                // without posting the guide event.
                if (this.owner.updateAgent == null) {
                    // The guide event is deferred until the update agent calls back.
                    this.owner.updateAgent = new UpdateAgent(this.owner.activity, appVersionBean, () -> this.owner.markGuideShown());
                    this.owner.updateAgent.start();
                }
                return;
            }
            this.owner.markGuideShown();
            return;
        }
        this.owner.markGuideShown();
    }
}
