/*
 * Builds a dialog fragment whose view is one large centered text chosen from the result passed in,
 * and which dismisses itself three seconds after that view is created.
 */
package com.cybetra.yami.ui.live.widget.pk;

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
 * The PK result shown over the room for 3 s: 1 win, 2 lose, 3 draw.
 */
public class PkResultAnimeFragment extends DialogFragment {

    /**
     * The result goes into the arguments bundle, so onCreateView reads it back with
     * requireArguments and it is still there if the fragment is recreated.
     */
    public static PkResultAnimeFragment newInstance(int result) {
        PkResultAnimeFragment fragment = new PkResultAnimeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("result", result);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int result = requireArguments().getInt("result");
        TextView resultView = new TextView(requireContext());
        resultView.setGravity(Gravity.CENTER);
        resultView.setTextSize(32);
        // Any value other than 1 or 2 shows the draw text.
        resultView.setText(result == 1 ? "胜利" : result == 2 ? "失败" : "平局");
        // dismissAllowingStateLoss lets the delayed dismissal go through even if the activity's
        // state has already been saved.
        resultView.postDelayed(this::dismissAllowingStateLoss, 3000L);
        return resultView;
    }
}
