/*
 * Dialog that builds its layout in code from strings that newInstance stored in the arguments: a
 * title line, a 160x160 gift image and the gift name with its quantity, stacked vertically.
 * Tapping anywhere on the layout dismisses it.
 */
package com.cybetra.yami.ui.live.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quatatec.lib_component_common.util.ImageLoader;

/**
 * "You got a fan medal": the medal and the free gift that came with it.
 */
public class GetMedalDialogFragment extends DialogFragment {

    public static GetMedalDialogFragment newInstance(String userName, String medalName, String backgroundUrl, String giftPattern,
                                                     String giftName, String giftQuantity) {
        GetMedalDialogFragment fragment = new GetMedalDialogFragment();
        // Values go into the arguments Bundle rather than fields so they survive the framework
        // recreating the fragment through its no-arg constructor.
        Bundle arguments = new Bundle();
        arguments.putString("user_name", userName);
        arguments.putString("medal_name", medalName);
        arguments.putString("background_url", backgroundUrl);
        arguments.putString("gift_pattern", giftPattern);
        arguments.putString("gift_name", giftName);
        // The quantity is a string and is shown as given after an x, so gift "A" with "3" reads "A
        // x3".
        arguments.putString("gift_quantity", giftQuantity);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        // A missing argument is joined in as the text null rather than throwing.
        title.setText(arguments.getString("user_name") + " 获得勋章 " + arguments.getString("medal_name"));
        layout.addView(title);
        ImageView gift = new ImageView(requireContext());
        ImageLoader.load(gift, arguments.getString("gift_pattern"));
        // The size is in pixels, not dp, so the image's on-screen size changes with screen
        // density.
        layout.addView(gift, new LinearLayout.LayoutParams(160, 160));
        TextView giftText = new TextView(requireContext());
        giftText.setText(arguments.getString("gift_name") + " x" + arguments.getString("gift_quantity"));
        layout.addView(giftText);
        // dismissAllowingStateLoss lets the dismiss go through even after the activity saved its
        // state, where plain dismiss would throw.
        layout.setOnClickListener(v -> dismissAllowingStateLoss());
        return layout;
    }
}
