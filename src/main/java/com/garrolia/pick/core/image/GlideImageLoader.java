package com.garrolia.pick.core.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.quatatec.lib_component_common.util.ImageLoader;

/**
 * ImageLoader under the name these callers use, plus a load that reports to a Glide listener.
 */
public class GlideImageLoader extends ImageLoader {

    public static void loadImage(ImageView imageView, String url, int placeholderResId, int errorResId, RequestListener<Drawable> listener) {
        if (imageView == null || !isContextAlive(imageView.getContext())) {
            return;
        }
        Glide.with(imageView).load(url).placeholder(placeholderResId).error(errorResId).listener(listener).into(imageView);
    }
}
