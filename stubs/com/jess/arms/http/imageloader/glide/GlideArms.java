// Stand-in for MVPArms's generated Glide API entry (GlideArms): with(...) gives a request starter over the
// served Glide library's RequestManager.
package com.jess.arms.http.imageloader.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideArms {
    private GlideArms() {
    }

    public static Requests with(Context context) {
        return new Requests(Glide.with(context));
    }

    public static Requests with(Activity activity) {
        return new Requests(Glide.with(activity));
    }

    public static Requests with(View view) {
        return new Requests(Glide.with(view));
    }

    /** Starts requests (MVPArms's GlideRequests). */
    public static final class Requests {
        /**
         * Wraps the RequestManager, whereas the generated GlideRequests extends it; only load and
         * asBitmap are offered here.
         */
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        public GlideRequest<Drawable> load(Object model) {
            return new GlideRequest<>(manager.load(model));
        }

        public GlideRequest<Bitmap> asBitmap() {
            return new GlideRequest<>(manager.asBitmap());
        }
    }
}
