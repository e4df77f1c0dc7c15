/*
 * showDialog puts the URL into the arguments under image_url and shows the dialog. onCreateView
 * builds a bare ImageView in code, loads that URL into it and dismisses the dialog on tap.
 */
package com.cybetra.yami.ui.chatroom.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quatatec.lib_component_common.util.ImageLoader;

/**
 * Shows a lantern picture of the room large; a tap closes it.
 */
public class LanternImageDialogFragment extends DialogFragment {

    public static void showDialog(FragmentManager fragmentManager, String imageUrl) {
        LanternImageDialogFragment fragment = new LanternImageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("image_url", imageUrl);
        // Arguments survive the fragment being recreated, so the URL is still there after a
        // rotation.
        fragment.setArguments(arguments);
        fragment.show(fragmentManager, "LanternImageDialogFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(requireContext());
        // requireArguments throws if the fragment was shown without showDialog's arguments.
        ImageLoader.load(imageView, requireArguments().getString("image_url"));
        // dismissAllowingStateLoss avoids an exception if the tap comes after the state was saved.
        imageView.setOnClickListener(v -> dismissAllowingStateLoss());
        return imageView;
    }
}
