package com.cybetra.yami.ui.home.hotchat;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cybetra.yami.chat.message.ChatNavigator;

/**
 * Private chat from inside a room: with a target it opens the conversation with that user over the
 * room (the room keeps playing); it closes itself and tells the room (hide_live_msg_dialog).
 */
public class PrivateChatFragment extends DialogFragment {

    public static PrivateChatFragment newInstance(String targetId, String nickName, String headPortraitUrl) {
        PrivateChatFragment fragment = new PrivateChatFragment();
        Bundle arguments = new Bundle();
        arguments.putString("target_id", targetId);
        arguments.putString("nick_name", nickName);
        arguments.putString("head_url", headPortraitUrl);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        String targetId = arguments.getString("target_id");
        if (!TextUtils.isEmpty(targetId)) {
            ChatNavigator.startChat(requireContext(), arguments.getString("nick_name"), targetId, arguments.getString("head_url"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.simple.eventbus.EventBus.getDefault().post("", "hide_live_msg_dialog");
    }
}
