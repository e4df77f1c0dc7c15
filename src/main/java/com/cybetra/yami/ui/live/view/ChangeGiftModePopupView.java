package com.cybetra.yami.ui.live.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybetra.yami.common.utils.SpHelper;
import com.cybetra.yami.ui.live.utils.PopupHelper;

/**
 * Choose how gift effects play in the room: all effects, or without full-screen animations
 * (setting LIVE_GIFT_EFFECT_MODE: 0 all, 1 no animations).
 */
public class ChangeGiftModePopupView extends LinearLayout {

    /**
     * Each label's index is the mode value stored under LIVE_GIFT_EFFECT_MODE.
     */
    public ChangeGiftModePopupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        String[] labels = {"显示全部特效", "关闭礼物动画"};
        // Read once when the view is built, with 0 used when nothing is stored. The check mark
        // therefore does not move after a tap, and the popup closes instead.
        int current = SpHelper.getInt(context, "LIVE_GIFT_EFFECT_MODE", 0);
        for (int i = 0; i < labels.length; i++) {
            // A tap on the second label stores 1. The next time this popup opens, that label
            // carries the check mark.
            int mode = i;
            TextView option = new TextView(context);
            option.setText(labels[i] + (mode == current ? " ✓" : ""));
            option.setOnClickListener(v -> {
                SpHelper.putInt(context, "LIVE_GIFT_EFFECT_MODE", mode);
                PopupHelper.dismiss(this);
            });
            addView(option);
        }
    }
}
