/*
 * Builds a user's card as a dialog entirely in code and turns each tap into an event posted
 * through EventBusHelper; whoever listens carries out the gift, the message or the member action.
 * newInstance stores the card, its source and the viewer's manage level in the arguments, and
 * onCreateView reads the card and level back to lay out the avatar, the texts and the action rows
 * top to bottom. Every action row dismisses the dialog, and onDestroy then posts a hide event.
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

import com.cybetra.yami.ui.live.model.LiveUserCardBean;
import com.cybetra.yami.ui.live.utils.OperateMemberInfo;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.plus.statistic.util.EventBusHelper;

/**
 * A user's card in the live room: avatar, name, signature; send a gift, private message, and for a
 * room manager (manageLevel > 0) mute (3), ban (1) and kick (4).
 */
public class LiveUserCardDialogFragment extends DialogFragment {

    /**
     * Values travel in the arguments bundle instead of fields, so a fragment the system recreates
     * still finds them; the card must not be null, because onCreateView reads its fields without a
     * check.
     */
    public static LiveUserCardDialogFragment newInstance(LiveUserCardBean card, String cardSource, int manageLevel) {
        LiveUserCardDialogFragment fragment = new LiveUserCardDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("card", card);
        arguments.putString("card_source", cardSource);
        arguments.putInt("manage_level", manageLevel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LiveUserCardBean card = (LiveUserCardBean) requireArguments().getSerializable("card");
        int manageLevel = requireArguments().getInt("manage_level");
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView avatar = new ImageView(requireContext());
        ImageLoader.loadAvatar(avatar, card.headPortraitUrl);
        // LayoutParams take raw pixels, so the 160 by 160 avatar takes a different physical size
        // on screens of different density.
        layout.addView(avatar, new LinearLayout.LayoutParams(160, 160));
        addText(layout, card.nickName, null);
        addText(layout, card.signName, null);
        // Both user actions post the card itself and then close; dismissAllowingStateLoss avoids
        // the IllegalStateException that plain dismiss throws when the tap comes after the state
        // was saved.
        addText(layout, "送礼", v -> {
            EventBusHelper.post("ON_AUDIENCE_CARD_SENDGIFT_CLICK", card);
            dismissAllowingStateLoss();
        });
        addText(layout, "私信", v -> {
            EventBusHelper.post("live_room_user_card_letter", card);
            dismissAllowingStateLoss();
        });
        // A level of 0 or below gets only the gift and message rows; manageLevel 2, for example,
        // adds mute, ban and kick in that order.
        if (manageLevel > 0) {
            addText(layout, "禁言", v -> operate(card, 3));
            addText(layout, "禁止进入", v -> operate(card, 1));
            addText(layout, "踢出", v -> operate(card, 4));
        }
        return layout;
    }

    private void addText(LinearLayout layout, String text, View.OnClickListener listener) {
        TextView textView = new TextView(requireContext());
        textView.setText(text);
        textView.setOnClickListener(listener);
        layout.addView(textView);
    }

    /**
     * Only the id and the nickname are copied from the card, and the tapped row picks the type.
     */
    private void operate(LiveUserCardBean card, int type) {
        OperateMemberInfo info = new OperateMemberInfo();
        info.type = type;
        info.customerId = card.customerId;
        info.nickName = card.nickName;
        EventBusHelper.post("ON_LIVE_OPERATE_MEMBER_INFO", info);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts on every destroy, whether a row closed the dialog or it went away in some other
        // way.
        EventBusHelper.post("HIDE_LIVE_USER_DIALIG", "");
    }
}
