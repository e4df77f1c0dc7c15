/*
 * Shows a centred waiting text for a sent game invitation and is closed from outside. setData must
 * be called before the dialog is shown, because onCreateView reads the bean only once when the
 * view is built. The dialog keeps the bean, room id and source type in plain fields, not in the
 * fragment arguments.
 */
package com.cybetra.yami.ui.live.view.livegame;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cybetra.yami.ui.live.model.LiveGameLaunchBean;

/**
 * "Waiting for the other side" after inviting someone to a live game; closes when the invitation is
 * cancelled or the game starts.
 */
public class LiveGameInviteStateDialogFragment extends DialogFragment {
    private LiveGameLaunchBean launchBean;
    private String roomId;
    private int fromType;

    public static LiveGameInviteStateDialogFragment newInstance() {
        return new LiveGameInviteStateDialogFragment();
    }

    /**
     * Only the bean and the room id are stored; the fragment manager argument is not kept.
     */
    public void setData(FragmentManager fragmentManager, LiveGameLaunchBean launchBean, String roomId) {
        this.launchBean = launchBean;
        this.roomId = roomId;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * dismissAllowingStateLoss lets the room close the dialog even after the activity has saved
     * its state, for example when the cancel message arrives while the app is in the background.
     */
    public void onInviteCanceled() {
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView stateView = new TextView(requireContext());
        stateView.setGravity(Gravity.CENTER);
        // If there is no bean or it has no game name, a generic word is shown, so the text is
        // built even when setData was never called.
        stateView.setText("已发出" + (launchBean != null && launchBean.gameName != null ? launchBean.gameName : "游戏") + "邀请，等待对方接受…");
        return stateView;
    }
}
