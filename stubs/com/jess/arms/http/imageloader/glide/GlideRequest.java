// Stand-in for MVPArms's generated GlideRequest: a typed request over the served Glide RequestBuilder, with
// the obfuscated option names the app calls: b(int) placeholder, c(int) fallback, e(int) error, a() centerCrop,
// b(Transformation) transform.
package com.jess.arms.http.imageloader.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;

/**
 * Holds a RequestBuilder and reassigns it after each option, whereas the generated GlideRequest is
 * itself a RequestBuilder subclass; only the options shown here exist.
 */
public class GlideRequest<T> {
    private RequestBuilder<T> builder;

    GlideRequest(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public GlideRequest<T> load(Object model) {
        builder = builder.load(model);
        return this;
    }

    public GlideRequest<T> b(int placeholderResId) {
        builder = builder.placeholder(placeholderResId);
        return this;
    }

    public GlideRequest<T> c(int fallbackResId) {
        builder = builder.fallback(fallbackResId);
        return this;
    }

    public GlideRequest<T> e(int errorResId) {
        builder = builder.error(errorResId);
        return this;
    }

    public GlideRequest<T> a() {
        builder = builder.centerCrop();
        return this;
    }

    public GlideRequest<T> b(Transformation<Bitmap> transformation) {
        builder = builder.transform(transformation);
        return this;
    }

    public GlideRequest<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        builder = builder.diskCacheStrategy(strategy);
        return this;
    }

    public ViewTarget<ImageView, T> into(ImageView view) {
        return builder.into(view);
    }

    public <Y extends Target<T>> Y into(Y target) {
        return builder.into(target);
    }

    @SuppressWarnings("deprecation")
    public FutureTarget<File> downloadOnly(int width, int height) {
        return builder.downloadOnly(width, height);
    }
}
