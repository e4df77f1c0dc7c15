/*
 * Shows the contribution ranking as a dialog whose view is a single centered title built in code.
 * The rank type, anchor id and manage level are all stored as strings in the arguments, so they
 * outlive recreation of the fragment.
 */
package com.cybetra.yami.ui.live.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The anchor's contribution ranking (rankType) in the live room.
 */
public class LiveUserRankingDialogFragment extends DialogFragment {

    /**
     * manageLevel is a String here, unlike the int that LiveUserCardDialogFragment.newInstance
     * takes, so callers must convert it before passing it.
     */
    public static LiveUserRankingDialogFragment newInstance(String rankType, String anchorCustomerId, String manageLevel) {
        LiveUserRankingDialogFragment fragment = new LiveUserRankingDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("rank_type", rankType);
        arguments.putString("anchor_customer_id", anchorCustomerId);
        arguments.putString("manage_level", manageLevel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the view in code without a layout, so inflater and container play no part; the
        // returned TextView becomes the whole dialog content.
        TextView titleView = new TextView(requireContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("贡献榜");
        return titleView;
    }
}
