/*
 * A relative layout with an avatar and a centred hint, hidden until a caller shows it. setData
 * loads the avatar. A tap hides the view and posts an event under the tag
 * EVENT_OPEN_GIFT_FRAGMENT_AND_SELECT on the default EventBus.
 */
package com.cybetra.yami.ui.chatroom.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.lib_component_common.util.ImageLoader;

/**
 * New-user guide step "send the anchor a gift": the anchor's avatar and a hint; a tap opens the
 * gift panel and ends the guide.
 */
public class UserGuideGiftView extends RelativeLayout {
    private final ImageView avatarView;

    public UserGuideGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarView = new ImageView(context);
        // These layout sizes are in pixels, not dp.
        addView(avatarView, new LayoutParams(120, 120));
        TextView hint = new TextView(context);
        hint.setText("送主播一个礼物吧");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(hint, params);
        setVisibility(View.GONE);
        setOnClickListener(v -> {
            setVisibility(View.GONE);
            // Subscribers registered for this tag react to the tap; the view does nothing more
            // itself.
            org.simple.eventbus.EventBus.getDefault().post("", "EVENT_OPEN_GIFT_FRAGMENT_AND_SELECT");
        });
    }

    public void setData(String headPortraitUrl) {
        ImageLoader.loadAvatar(avatarView, headPortraitUrl);
    }
}
