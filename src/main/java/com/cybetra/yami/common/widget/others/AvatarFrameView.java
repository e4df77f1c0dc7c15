/*
 * Stacks two full-size image views, the avatar below and the frame above it, and setData loads
 * both from urls through ImageLoader.
 */
package com.cybetra.yami.common.widget.others;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quatatec.lib_component_common.util.ImageLoader;

/**
 * A user's avatar with the decoration frame laid over it.
 */
public class AvatarFrameView extends FrameLayout {

    private final ImageView avatarView;
    private final ImageView frameView;

    public AvatarFrameView(Context context) {
        this(context, null);
    }

    public AvatarFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frameView = new ImageView(context);
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the avatar so it is drawn over it; both fill the view, so the frame image
        // covers the whole avatar area.
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows headUrl round; frameUrl empty leaves no frame.
     */
    public void setData(String headUrl, String frameUrl) {
        ImageLoader.load(avatarView, headUrl, 0, 0, 0, false, true);
        if (TextUtils.isEmpty(frameUrl)) {
            // Clearing the drawable keeps a reused view from still showing an earlier user's frame
            // when the new one has none.
            frameView.setImageDrawable(null);
        } else {
            ImageLoader.load(frameView, frameUrl);
        }
    }
}
