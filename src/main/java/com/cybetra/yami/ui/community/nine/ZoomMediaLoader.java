/*
 * Holds the picture loader that preview pages call, process-wide: a single instance starts with a
 * loader that loads pictures and clears memory through Glide, and init replaces it for every later
 * getLoader call.
 */
package com.cybetra.yami.ui.community.nine;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/** The image loader of the photo preview (Glide unless another is set). */
public final class ZoomMediaLoader {
    public interface Loader {
        void displayImage(Fragment fragment, String url, ImageView imageView);

        void clearMemory(Context context);
    }

    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private Loader loader = new Loader() {
        @Override
        public void displayImage(Fragment fragment, String url, ImageView imageView) {
            Glide.with(fragment).load(url).into(imageView);
        }

        @Override
        public void clearMemory(Context context) {
            Glide.get(context).clearMemory();
        }
    };

    private ZoomMediaLoader() {
    }

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(Loader loader) {
        // The new loader replaces the Glide one outright; it is not combined with it.
        this.loader = loader;
    }

    public Loader getLoader() {
        return loader;
    }
}
