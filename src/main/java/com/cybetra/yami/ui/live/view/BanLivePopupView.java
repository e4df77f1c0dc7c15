/*
 * Builds one option per entry of DURATIONS. A tap writes that duration into the shared
 * OperateMemberInfo, posts it, and closes the popup through PopupHelper. BanVolPopupView reuses
 * the same two arrays.
 */
package com.cybetra.yami.ui.live.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybetra.yami.ui.live.utils.OperateMemberInfo;
import com.cybetra.yami.ui.live.utils.PopupHelper;
import com.quatatec.plus.statistic.util.EventBusHelper;

/**
 * A manager bans a member from the room: pick how long; the choice goes back to the room as
 * ON_LIVE_BAN_MEMBER_INFO, which does it.
 */
public class BanLivePopupView extends LinearLayout {
    /**
     * The values pair by index with LABELS and are counted in hours to match them: 24 * 7 = 168
     * goes with the 7-day label, and -1 with the last label. Both arrays must keep the same
     * length, because the loop indexes LABELS by DURATIONS.length.
     */
    static final int[] DURATIONS = {1, 24, 24 * 7, -1};
    static final String[] LABELS = {"1小时", "24小时", "7天", "永久"};

    public BanLivePopupView(Context context, OperateMemberInfo operateMemberInfo) {
        super(context);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText("禁止 " + operateMemberInfo.nickName + " 进入直播间");
        addView(title);
        for (int i = 0; i < DURATIONS.length; i++) {
            // Copied into a local so that each click lambda captures its own value instead of the
            // loop index.
            int duration = DURATIONS[i];
            TextView option = new TextView(context);
            option.setText(LABELS[i]);
            option.setOnClickListener(v -> {
                operateMemberInfo.duration = duration;
                EventBusHelper.post("ON_LIVE_BAN_MEMBER_INFO", operateMemberInfo);
                PopupHelper.dismiss(this);
            });
            addView(option);
        }
    }
}
