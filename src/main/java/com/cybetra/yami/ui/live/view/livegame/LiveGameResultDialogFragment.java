/*
 * Shows the end of a live game as a centred text listing each member with a win or a loss. Its
 * inputs travel in the fragment arguments, so they survive recreation of the fragment. It must be
 * created through newInstance, because the view reads those arguments.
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

import com.cybetra.yami.ui.live.model.LiveGameStartMQBean;

/**
 * A live game ended: the two players and who won. type 2 = this user was the owner, 3 = watcher
 * or the other player.
 */
public class LiveGameResultDialogFragment extends DialogFragment {

    /**
     * The content bean is put as a Serializable, so its type must stay serializable for the bundle
     * to keep it.
     */
    public static LiveGameResultDialogFragment newInstance(LiveGameStartMQBean.ContentBean contentBean, int type, String roomId) {
        LiveGameResultDialogFragment fragment = new LiveGameResultDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("content", contentBean);
        arguments.putInt("type", type);
        arguments.putString("room_id", roomId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was built without newInstance.
        LiveGameStartMQBean.ContentBean content = (LiveGameStartMQBean.ContentBean) requireArguments().getSerializable("content");
        StringBuilder text = new StringBuilder("游戏结束");
        // A missing content or member list leaves only the header text.
        if (content != null && content.getMembers() != null) {
            for (LiveGameStartMQBean.MemberBean member : content.getMembers()) {
                // A result of 1 reads as a win and any other value as a loss. For example, members
                // A (result 1) and B (result 0) give the header, then "A 胜", then "B 负", each on
                // its own line.
                text.append('\n').append(member.nickName).append(member.result == 1 ? " 胜" : " 负");
            }
        }
        TextView resultView = new TextView(requireContext());
        resultView.setGravity(Gravity.CENTER);
        resultView.setText(text);
        return resultView;
    }
}
