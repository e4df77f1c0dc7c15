/*
 * Supplies the nine-grid with Glide image loading and with a tap handler. The tap opens
 * GPreviewBuilder's preview at the tapped picture and passes along the whole list, the dynamic
 * item and the current page name.
 */
package com.cybetra.yami.ui.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cybetra.yami.common.widget.nine.bean.ImageViewInfo;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.community.nine.GPreviewBuilder;
import com.cybetra.yami.ui.community.nine.NineGridImageViewAdapter;

import java.util.List;

/** Pictures of a dynamic in its nine-grid (Glide); a tap opens them in the photo preview at that picture. */
public class GlideImageAdapter extends NineGridImageViewAdapter<ImageViewInfo> {
    private final String currentPage;
    private final CommunifyItemBean item;

    public GlideImageAdapter(String currentPage, CommunifyItemBean item) {
        this.currentPage = currentPage;
        this.item = item;
    }

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, ImageViewInfo info) {
        Glide.with(context).load(info.url).into(imageView);
    }

    @Override
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {
        Activity activity = activityOf(context);
        // Without a reachable Activity or a list, the tap is ignored.
        if (activity == null || list == null) {
            return;
        }
        Rect bounds = new Rect();
        // The tapped view's visible rectangle, in screen coordinates, is stored on its entry and
        // reaches the preview along with the list.
        imageView.getGlobalVisibleRect(bounds);
        list.get(index).bounds = bounds;
        GPreviewBuilder.from(activity)
                .setImagePaths(list)
                .setPosition(index)
                .setDyInfo(item)
                .setSourcePage(currentPage)
                .start();
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears, e.g. a ContextThemeWrapper around
     * an Activity yields that Activity; a plain application context ends the loop and returns
     * null.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
