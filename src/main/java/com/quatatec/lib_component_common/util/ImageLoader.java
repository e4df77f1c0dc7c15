/*
 * Static facade for showing images with Glide and the GlideArms request API. Most public overloads
 * only fix default arguments and funnel, through loadImageWithPlaceholder and
 * loadImageWithTransform, into loadImageStyled, which resolves a target width, rewrites the URL
 * through StringUtils.resizeImageUrl and builds the request. Other entry points round corners,
 * deliver a Drawable to a callback, or decode local game assets whose paths come from GameResPath.
 * Every Glide-based load except loadImageDiskResource first checks isContextAlive, so no request
 * starts for a destroyed or finishing Activity.
 */
package com.quatatec.lib_component_common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.jess.arms.http.imageloader.glide.GlideRequest;
import com.quatatec.lib_component_common.callback.DrawableCallback;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageLoader {

    /**
     * 占位图与错误图均使用 errorResId
     */
    public static void loadImage(ImageView imageView, String url, int errorResId) {
        // Passing 0 as the placeholder is what makes loadImageStyled fall back to errorResId,
        // since it replaces a zero placeholder.
        loadImageWithPlaceholder(imageView, url, 0, errorResId);
    }

    public static void loadImage(ImageView imageView, String url) {
        loadImageDefault(imageView, url);
    }

    public static void loadImage(ImageView imageView, String url, int placeholderResId, int errorResId, int width) {
        loadImageStyled(imageView, url, placeholderResId, errorResId, width, false, false);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholderResId, int radiusPx) {
        loadRounded(context, imageView, url, placeholderResId, radiusPx);
    }

    public static void loadSizedImage(ImageView imageView, String url, int width) {
        // Zero for both resources means no placeholder or error image; a width of 0 still falls
        // back to the layout width.
        loadImageStyled(imageView, url, 0, 0, width, false, false);
    }

    public static void load(ImageView imageView, String url) {
        loadImageDefault(imageView, url);
    }

    public static void load(ImageView imageView, String url, int placeholderResId, int errorResId) {
        loadImageWithPlaceholder(imageView, url, placeholderResId, errorResId);
    }

    public static void load(ImageView imageView, String url, int placeholderResId, int errorResId, int width) {
        loadImageStyled(imageView, url, placeholderResId, errorResId, width, false, false);
    }

    public static void load(ImageView imageView, String url, int placeholderResId, int errorResId, int width, boolean isGray, boolean isRound) {
        loadImageStyled(imageView, url, placeholderResId, errorResId, width, isGray, isRound);
    }

    /**
     * loadImageStyled with the first seven arguments; the last one is not used by this loader.
     */
    public static void a(ImageView imageView, String url, int placeholderResId, int errorResId, int width, boolean isGray, boolean isRound, int unused) {
        loadImageStyled(imageView, url, placeholderResId, errorResId, width, isGray, isRound);
    }

    public static void loadAvatar(ImageView imageView, String url) {
        loadImageDefault(imageView, url);
    }

    /**
     * Rounded corners of radiusPx; the placeholder also stands for a failed load.
     */
    public static void loadRounded(Context context, ImageView imageView, String url, int placeholderResId, int radiusPx) {
        // A null view or dead context returns before any request, leaving the view's current image
        // in place.
        if (imageView == null || !isContextAlive(context))
            return;
        RequestOptions options = new RequestOptions().placeholder(placeholderResId).error(placeholderResId);
        // RoundedCorners is added only for a positive radius, e.g. radiusPx 16 rounds each corner
        // by 16 pixels, while 0 leaves the image unrounded.
        if (radiusPx > 0)
            options = options.transform(new RoundedCorners(radiusPx));
        // Glide.with(context) ties the request to that context's lifecycle, so it is cleared when
        // the Activity is destroyed.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadRoundImage(Context context, ImageView imageView, String url, int placeholderResId, int radiusPx) {
        loadRounded(context, imageView, url, placeholderResId, radiusPx);
    }

    public static void loadImageIfValid(ImageView imageView, String url, int width, int height) {
        if (imageView == null)
            return;
        if (TextUtils.isEmpty(url))
            return;
        Context ctx = imageView.getContext();
        if (!isContextAlive(ctx))
            return;
    }

    /**
     * 无 placeholder & 无 error
     */
    public static void loadImageDefault(ImageView imageView, String url) {
        loadImageWithPlaceholder(imageView, url, 0, 0);
    }

    /**
     * 加载图片并按宽度优化（selectedIndex 为 0 时取 layoutParams 的宽度）
     */
    public static void loadImageSized(ImageView imageView, String url, int width, int height, int selectedIndex) {
        loadImageWithTransform(imageView, url, width, height, selectedIndex, false);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, int placeholderResId, int errorResId) {
        loadImageWithTransform(imageView, url, placeholderResId, errorResId, 0, false);
    }

    public static void loadImageWithTransform(ImageView imageView, String url, int placeholderResId, int errorResId, int selectedIndex, boolean isGray) {
        loadImageStyled(imageView, url, placeholderResId, errorResId, selectedIndex, isGray, false);
    }

    /**
     * 加载图片（可选追加变换）
     * @param imageView 目标ImageView
     * @param url 图片URL
     * @param placeholderResId 占位图，为 0 时使用 errorResId
     * @param errorResId 错误占位图
     * @param selectedIndex 目标宽度，为 0 时取 layoutParams 的宽度
     * @param isGray 是否追加 GrayscaleTransformation
     * @param isRound 是否追加参数为 100 的变换
     */
    public static void loadImageStyled(ImageView imageView, String url, int placeholderResId, int errorResId, int selectedIndex, boolean isGray, boolean isRound) {
        if (imageView == null)
            return;
        Context ctx = imageView.getContext();
        if (!isContextAlive(ctx))
            return;
        int width = selectedIndex;
        // An explicit selectedIndex wins and 0 falls back to a positive layout width; e.g. layout
        // width 300 with selectedIndex 0 gives 300, while MATCH_PARENT (-1) or WRAP_CONTENT (-2)
        // leaves 0.
        if (width == 0) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            if (lp != null && lp.width > 0) {
                width = lp.width;
            }
        }
        if (placeholderResId == 0) {
            placeholderResId = errorResId;
        }
        // Only a positive width rewrites the URL, e.g. width 300 passes url and 300 to
        // StringUtils.resizeImageUrl; with 0 the URL is loaded unchanged, and a null or empty URL
        // is not screened out here.
        String finalUrl = (width > 0) ? StringUtils.resizeImageUrl(url, width) : url;
        // placeholderResId goes to both b and c and errorResId to e; DiskCacheStrategy.ALL keeps
        // both the fetched data and the decoded result on disk.
        GlideRequest<Drawable> request = GlideArms.with(imageView)
            .load(finalUrl)
            .b(placeholderResId)
            .c(placeholderResId)
            .e(errorResId)
            .a()
            .diskCacheStrategy(DiskCacheStrategy.ALL);

        // 按需追加 Transformation
        if (isGray) {
            request.b(new GrayscaleTransformation());
        }
        if (isRound) {
            request.b(new com.jess.arms.http.imageloader.glide.a_2(100));
        }

        request.into(imageView);
    }

    public static void loadBitmapFromFile(ImageView imageView, String path) {
        try {
            // The name is resolved under the game asset folder, trying png, webp and then jpg;
            // with no match the extensionless path is opened as is.
            String imagePath = GameResPath.getImagePath(path);
            Logger.log("loadGameImageBitmap BitmapFactory " + imagePath);
            // try-with-resources closes the stream even when decoding throws; the file is opened
            // even if imageView is null.
            try (FileInputStream inputStream = new FileInputStream(imagePath)) {
                if (imageView != null) {
                    imageView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadImagePlaceholder(ImageView imageView, String url, int placeholder, int errorResId) {
        if (imageView == null)
            return;
        // Unlike loadImageStyled, an empty URL returns early here and no resize is applied.
        if (TextUtils.isEmpty(url))
            return;
        Context ctx = imageView.getContext();
        if (!isContextAlive(ctx))
            return;
        // Using the application context ties the request to the application's lifecycle rather
        // than the Activity's, so it is not cleared when the screen goes away.
        GlideArms.with(ctx.getApplicationContext())
            .load(url)
            .b(placeholder)
            .c(placeholder)
            .e(errorResId)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView);
    }

    /**
     * Only an Activity can be judged dead; any other non-null context, including a wrapper around
     * a finished Activity, counts as alive.
     */
    public static boolean isContextAlive(Context ctx) {
        if (ctx == null)
            return false;
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    /**
     * @param bitmapRadiusDp 圆角半径（像素）；<=0 表示不圆角
     */
    public static void loadBitmapWithCallback(Context context, String url, int bitmapRadiusDp, final DrawableCallback callback) {
        if (TextUtils.isEmpty(url))
            return;
        if (!isContextAlive(context))
            return;
        String imagePath = url;
        Logger.log("loadGameImage GlideArms " + imagePath);
        // asBitmap makes Glide decode to a Bitmap, which BitmapDrawableTarget then wraps in a
        // BitmapDrawable for the callback.
        GlideRequest<Bitmap> request = GlideArms.with(context)
            .asBitmap()
            .load(imagePath);
        if (bitmapRadiusDp > 0) {
            request.b(new RoundedCorners(bitmapRadiusDp));
        }
        // No view holds this target, so the result reaches the caller only through
        // callback.onDrawableLoaded and only on success; a failed load produces no callback.
        request.diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapDrawableTarget(callback));
    }

    public static void loadGameImageGlide(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url))
            return;
        if (imageView == null)
            return;
        Context ctx = imageView.getContext();
        if (!isContextAlive(ctx))
            return;
        // url here is a game asset name, turned into a local file path by GameResPath before Glide
        // loads it.
        String imagePath = GameResPath.getImagePath(url);
        Logger.log("loadGameImage Glide " + imagePath);
        if (imageView.getContext() == null)
            return;
        // Plain Glide with default options, so no placeholder, error image or resize applies.
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }


    public static void loadGameBackgroundBitmap(View view, String url) {
        try {
            String imagePath = GameResPath.getImagePath(url);
            Logger.log("loadGameImageBackground BitmapFactory " + imagePath);
            try (FileInputStream inputStream = new FileInputStream(imagePath)) {
                if (view != null) {
                    // Passing the view's Resources sets the drawable's density from the display.
                    view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), BitmapFactory.decodeStream(inputStream)));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadImageDiskResource(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        // RESOURCE caches only the decoded, transformed result on disk, not the original data.
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESOURCE;
        RequestOptions options = new RequestOptions().diskCacheStrategy(diskCacheStrategy);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
