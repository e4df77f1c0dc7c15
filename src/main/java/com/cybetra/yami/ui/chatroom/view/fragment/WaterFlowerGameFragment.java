/*
 * A dialog fragment whose arguments carry a room's id, title and type; its whole view is one
 * centred text showing the title and a fixed suffix. Build it with newInstance so the arguments
 * exist before onCreateView reads them.
 */
package com.cybetra.yami.ui.chatroom.view.fragment;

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
 * The flower-watering game panel of a room (roomType 1 = live room), titled with the room's title.
 */
public class WaterFlowerGameFragment extends DialogFragment {

    public static WaterFlowerGameFragment newInstance(String roomId, String roomTitle, int roomType) {
        WaterFlowerGameFragment fragment = new WaterFlowerGameFragment();
        Bundle arguments = new Bundle();
        // Arguments are restored when the fragment is recreated, so the title is read back from
        // them rather than kept in a field.
        arguments.putString("room_id", roomId);
        arguments.putString("room_title", roomTitle);
        arguments.putInt("room_type", roomType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView titleView = new TextView(requireContext());
        titleView.setGravity(Gravity.CENTER);
        // requireArguments throws if no arguments were set, and a missing title shows as the text
        // null.
        titleView.setText(requireArguments().getString("room_title") + " · 浇花");
        return titleView;
    }
}
