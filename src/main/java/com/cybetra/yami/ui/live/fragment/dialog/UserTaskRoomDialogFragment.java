/*
 * Shows the daily tasks as a dialog, with the room type kept in the arguments and a centered title
 * as its view. When the fragment is destroyed it posts a refresh request over the event bus, so
 * the task red point is checked again.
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
 * The room's daily tasks (roomType 2 = live room); closing it refreshes the task red point.
 */
public class UserTaskRoomDialogFragment extends DialogFragment {

    /**
     * The room type goes into the arguments bundle, so it survives when the system recreates the
     * fragment.
     */
    public static UserTaskRoomDialogFragment newInstance(int roomType) {
        UserTaskRoomDialogFragment fragment = new UserTaskRoomDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("room_type", roomType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView titleView = new TextView(requireContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("每日任务");
        return titleView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses AndroidEventBus directly, not EventBusHelper: the event is an empty string and the
        // tag is REFRESH_TASK_RED_POINT. It also fires when the fragment is recreated on a
        // configuration change.
        org.simple.eventbus.EventBus.getDefault().post("", "REFRESH_TASK_RED_POINT");
    }
}
