/*
 * Supplies banner pages as plain ImageViews built from URL strings. Each bound page center-crops
 * its image, loads it with the default banner drawable as both placeholder and error image, and
 * opens a full-screen preview of every banner image when tapped.
 */
package com.cybetra.yami.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quatatec.lib_component_common.util.ImageLoader;
import com.cybetra.yami.R;
import com.cybetra.yami.common.widget.banner.BannerAdapter;

public class BannerImageHolder extends BannerAdapter<String> {
    private int radius;

    public BannerImageHolder() {
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public View createView(Context context) {
        return new ImageView(context);
    }

    @Override
    public void bindView(String data, View view, int position) {
        ImageView imageView = (ImageView) view;
        imageView.setAdjustViewBounds(true);
        // CENTER_CROP together with adjustViewBounds fills the page and crops any overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The last argument is the integer product 750 * 3 / 2, which works out to 1125.
        ImageLoader.loadImage(imageView, data, R.drawable.shape_banner_default,
                R.drawable.shape_banner_default,750 * 3 / 2);
        // A new listener is attached on each bind so the click always carries the position of the
        // current page.
        imageView.setOnClickListener(new ImagePreviewListener(this, position));
    }

    @Override
    public String getTitle(int i) {
        // Banner pages have no captions, so every title is empty.
        return "";
    }
}
