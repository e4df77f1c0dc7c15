/*
 * Shows a list of Image models as swipeable ViewPager pages, each a zoomable PhotoView. While
 * Glide loads a page's picture, an SVGA loading animation plays over it, and SvgaLoadListener
 * hides it once the load ends. A page shows the local file when that file exists and falls back to
 * the model's path otherwise. A tap on the photo or outside it finishes the hosting Activity. One
 * SVGA parser is created on the first page and shared by all later pages.
 */
package com.cybetra.yami.ui.msg.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.garrolia.pick.core.image.GlideImageLoader;
import com.opensource.svgaplayer.SVGAImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.home.utils.ParserSvga;
import com.cybetra.yami.ui.msg.bean.Image;

import java.io.File;
import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter implements OnOutsidePhotoTapListener, OnPhotoTapListener {

    /**
     * May be null, in which case getCount reports zero pages and instantiateItem is never reached.
     */
    private final List<Image> images;
    private final Context context;
    /**
     * Created lazily on the first instantiateItem and reused by every later page, so each page
     * reuses its loop setting.
     */
    private       ParserSvga svgaParser;

    public ImagePreviewAdapter(final Context context, final List<Image> images) {
        this.context = context;
        this.images = images;

    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        // instantiateItem returns the page view itself as the key, so plain identity is enough
        // here.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final View view = View.inflate(container.getContext(), R.layout.item_preview_image_layout, null);
        final PhotoView photoView = view.findViewById(R.id.photoView);
        final SVGAImageView loadingView = view.findViewById(R.id.svg_center_loading);
        // The three zoom levels must stay in ascending order (1.0, 1.75, 3.0), which PhotoView
        // checks when they are set.
        photoView.setMinimumScale(1.0f);
        photoView.setMediumScale(1.75f);
        photoView.setMaximumScale(3.0f);
        final Image model = images.get(position);
        if (svgaParser == null) {
            svgaParser = new ParserSvga(context);
        }
        svgaParser.setLoops(-1);
        // A null model still yields an attached page, but it is blank and has no loading
        // animation.
        if (model != null) {
            loadingView.setVisibility(View.VISIBLE);
            svgaParser.playFromName("svga/loading_center.svga", loadingView);
            final String localPath = model.getLocalPath();
            // The source is the local path only if it is non-empty and the file exists; an empty
            // or deleted local path falls back to getPath(). The listener hides the animation
            // whether the load succeeds or fails.
            GlideImageLoader.loadImage(photoView, TextUtils.isEmpty(localPath) || !new File(localPath).exists() ? model.getPath() : localPath, 0, 0, new SvgaLoadListener(this, loadingView));
        }


        photoView.setOnOutsidePhotoTapListener(this);
        photoView.setOnPhotoTapListener(this);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull final Object object) {
        // POSITION_NONE makes the ViewPager destroy and rebuild every page on
        // notifyDataSetChanged, so list changes always show.
        return POSITION_NONE;
    }

    @Override
    public void onOutsidePhotoTap(final ImageView view) {
        closeActivity();
    }

    @Override
    public void onPhotoTap(final ImageView view, final float x, final float y) {
        closeActivity();
    }

    /**
     * With a non-Activity context, taps do nothing.
     */
    private void closeActivity() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
