/*
 * Sends a tapped advertising banner's link through the app router, using the fragment's context.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.text.TextUtils;

import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.ui.live.model.LiveAdvertisingBean;
import com.cybetra.yami.ui.live.widget.BannerPageView;

/**
 * A tap on an advertising banner opens its link.
 */
class BannerImageClickListener implements BannerPageView.OnImageClickListener {
    private final AudienceFragment fragment;

    BannerImageClickListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(LiveAdvertisingBean banner) {
        // TextUtils.isEmpty covers both null and "", so a banner without a link does nothing on
        // tap.
        if (!TextUtils.isEmpty(banner.linkUrl)) {
            AppRouter.route(fragment.context, banner.linkUrl);
        }
    }
}
