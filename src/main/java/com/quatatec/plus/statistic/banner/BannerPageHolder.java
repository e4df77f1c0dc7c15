package com.quatatec.plus.statistic.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cybetra.yami.common.widget.banner.holder.MZViewHolder;
import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.ui.home.bean.BannerBean;
import com.quatatec.lib_component_common.util.ImageLoader;

/**
 * A banner page: its picture, and its link (scheme or web address) opened on tap. fromType names
 * the list showing the banner (3: voice hosts).
 */
public class BannerPageHolder implements MZViewHolder<BannerBean> {
    private final Activity activity;
    private ImageView imageView;

    public BannerPageHolder(int fromType, Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, BannerBean data) {
        ImageLoader.load(imageView, data.imageUrl);
        imageView.setOnClickListener(v -> AppRouter.route(activity, data.url));
    }
}
