/*
 * Glide request listener that takes a preview page's loading animation off screen when the image
 * load ends, whether it succeeded or failed.
 */
package com.cybetra.yami.ui.msg.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.opensource.svgaplayer.SVGAImageView;

class SvgaLoadListener implements
        RequestListener<Drawable> {
    final ImagePreviewAdapter adapter;
    final SVGAImageView loadingView;

    SvgaLoadListener(final ImagePreviewAdapter adapter, final SVGAImageView loadingView) {
        this.adapter = adapter;
        this.loadingView = loadingView;
    }

    @Override
    public boolean onResourceReady(final Drawable resource, final Object model,
            final Target<Drawable> target,
            final DataSource dataSource,
            final boolean isFirstResource) {
        // Runs on success and on failure alike, so the animation never outlives the request.
        loadingView.setVisibility(View.GONE);
        loadingView.e();
        // Returning false lets Glide go on to set the drawable on the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable final GlideException e, final Object model,
            final Target<Drawable> target,
            final boolean isFirstResource) {
        loadingView.setVisibility(View.GONE);
        loadingView.e();
        // Returning false leaves Glide's normal failure handling in place.
        return false;
    }
}
