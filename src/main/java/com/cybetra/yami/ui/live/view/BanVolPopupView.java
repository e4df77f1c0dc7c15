package com.cybetra.yami.ui.live.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybetra.yami.ui.live.utils.OperateMemberInfo;
import com.cybetra.yami.ui.live.utils.PopupHelper;
import com.quatatec.plus.statistic.util.EventBusHelper;

/**
 * A manager mutes a member in the room's chat: pick how long; the choice goes back to the room as
 * ON_LIVE_BAN_MEMBER_INFO, which does it.
 */
public class BanVolPopupView extends LinearLayout {

    public BanVolPopupView(Context context, OperateMemberInfo operateMemberInfo) {
        super(context);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText("禁言 " + operateMemberInfo.nickName);
        addView(title);
        for (int i = 0; i < BanLivePopupView.DURATIONS.length; i++) {
            int duration = BanLivePopupView.DURATIONS[i];
            TextView option = new TextView(context);
            option.setText(BanLivePopupView.LABELS[i]);
            option.setOnClickListener(v -> {
                operateMemberInfo.duration = duration;
                EventBusHelper.post("ON_LIVE_BAN_MEMBER_INFO", operateMemberInfo);
                PopupHelper.dismiss(this);
            });
            addView(option);
        }
    }
}
