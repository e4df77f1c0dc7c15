/*
 * Answers a received game invitation. The reply is built from the invitation kept by setData and
 * sent as a LIVE_GAME custom message. The dialog then closes, either after answering or when the
 * room reports the invitation was cancelled. setData must run before the dialog is shown, or the
 * dialog closes itself at once.
 */
package com.cybetra.yami.ui.live.view.livegame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cybetra.yami.ui.live.im.utils.ImMessageSender;
import com.cybetra.yami.ui.live.model.LiveGameLaunchBean;
import com.quatatec.lib_component_common.im.ChatRoomMessageType;

/**
 * Someone invites this user to a live game: accept or refuse; the answer goes back into the room
 * (type 4 accepted, 3 refused).
 */
public class LiveGameReceiveDialogFragment extends DialogFragment {
    private int fromType;
    private String roomId;
    private LiveGameLaunchBean launchBean;

    public static LiveGameReceiveDialogFragment newInstance() {
        return new LiveGameReceiveDialogFragment();
    }

    /**
     * The invitation is held only in a field, so it is not restored if the fragment is recreated.
     */
    public void setData(int fromType, String roomId, LiveGameLaunchBean launchBean) {
        this.fromType = fromType;
        this.roomId = roomId;
        this.launchBean = launchBean;
    }

    public void onInviteCanceled() {
        dismissAllowingStateLoss();
    }

    /**
     * The game id, game name, launcher and receiver are copied from the invitation so the other
     * side can match the reply to it. Only the type changes, and the nickname is not copied.
     */
    private void answer(int type) {
        LiveGameLaunchBean reply = new LiveGameLaunchBean();
        reply.type = type;
        reply.gameId = launchBean.gameId;
        reply.gameName = launchBean.gameName;
        reply.launchId = launchBean.launchId;
        reply.receiveId = launchBean.receiveId;
        // The dialog closes after sending, so each dialog sends at most one answer.
        ImMessageSender.sendCustomMessage(reply, ChatRoomMessageType.LIVE_GAME.getType());
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without an invitation there is nothing to answer. The dialog asks to close and returns
        // no view, so it shows no content.
        if (launchBean == null) {
            dismissAllowingStateLoss();
            return null;
        }
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(requireContext());
        message.setText(launchBean.launchNickName + " 邀请你玩" + launchBean.gameName);
        layout.addView(message);
        TextView accept = new TextView(requireContext());
        accept.setText("接受");
        accept.setOnClickListener(v -> answer(4));
        layout.addView(accept);
        TextView refuse = new TextView(requireContext());
        refuse.setText("拒绝");
        refuse.setOnClickListener(v -> answer(3));
        layout.addView(refuse);
        return layout;
    }
}
