/*
 * Builds a one-item game list whose single entry appears only when a game URL is stored in shared
 * preferences. A tap on that entry sends the invitation as a LIVE_GAME custom chat-room message
 * and closes the dialog. The anchor id given to setData becomes the receiver, so setData must run
 * before the view is created.
 */
package com.cybetra.yami.ui.live.view.livegame;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.ui.live.im.utils.ImMessageSender;
import com.cybetra.yami.ui.live.model.LiveGameLaunchBean;
import com.quatatec.lib_component_common.im.ChatRoomMessageType;
import com.quatatec.plus.statistic.util.SpUtil;

/**
 * The live games a viewer can start with the anchor (fromType 2 = audience). Choosing one sends the
 * invitation into the room, where the anchor answers it.
 */
public class LiveGameListDialogFragment extends DialogFragment {
    private FragmentManager hostFragmentManager;
    private String roomId;
    private int fromType;
    private String anchorId;

    public static LiveGameListDialogFragment newInstance() {
        return new LiveGameListDialogFragment();
    }

    /**
     * The anchor id is read when the item is tapped, so it has to be set before that tap.
     */
    public void setData(FragmentManager fragmentManager, String roomId, int fromType, String anchorId) {
        this.hostFragmentManager = fragmentManager;
        this.roomId = roomId;
        this.fromType = fromType;
        this.anchorId = anchorId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView game = new TextView(requireContext());
        // A missing or empty stored URL counts as "no game". In that case the text says so and no
        // click listener is attached, so nothing can be sent.
        boolean available = !TextUtils.isEmpty(SpUtil.getString("SP_game_taiqiu_url", ""));
        game.setText(available ? "台球" : "暂无游戏");
        if (available) {
            game.setOnClickListener(v -> {
                // The current user is the launcher and the anchor is the receiver. Type 1 marks an
                // invitation, and fromApi is set to true on every invitation sent from here.
                LiveGameLaunchBean invite = new LiveGameLaunchBean();
                invite.type = 1;
                invite.fromApi = true;
                invite.gameName = "台球";
                invite.launchId = LoginManager.getCustomerId();
                invite.launchNickName = LoginManager.getNickName();
                invite.receiveId = anchorId;
                ImMessageSender.sendCustomMessage(invite, ChatRoomMessageType.LIVE_GAME.getType());
                // The dialog closes right after the send call returns; the result of the send is
                // not awaited.
                dismissAllowingStateLoss();
            });
        }
        layout.addView(game);
        return layout;
    }
}
