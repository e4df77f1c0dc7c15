/*
 * Supplies the banner's pages: createView makes a bare centre-cropped ImageView, and bindView
 * loads the item's picture into it and sets a tap handler that passes the item's url to
 * AppRouter.route with the activity given by setActivity.
 */
package com.cybetra.yami.common.widget.banner.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cybetra.yami.router.AppRouter;
import com.quatatec.lib_component_common.util.ImageLoader;

/**
 * Banner pages for server banners: each shows its picture and a tap opens its url.
 */
public class BannerAdapter extends com.cybetra.yami.common.widget.banner.BannerAdapter<BannerItemBean> {

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bindView(BannerItemBean item, View view, int position) {
        ImageLoader.load((ImageView) view, item.imageUrl);
        // A new listener is set on every bind and replaces the old one, so a reused view routes to
        // the item it now shows; taps do nothing while no activity is set or the url is empty.
        view.setOnClickListener(v -> {
            if (activity != null && !TextUtils.isEmpty(item.url)) {
                AppRouter.route(activity, item.url);
            }
        });
    }
}
