/*
 * Shows a non-cancelable alert after a call ends, with the partner's nickname, the call length as
 * minutes and seconds, and an amount labelled as spending or income. newInstance puts the order,
 * the partner card and the page flag into the arguments, and onCreateDialog reads them back. The
 * single button forwards to the listener given to setOnClickListener.
 */
package com.cybetra.yami.ui.msg.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.cybetra.yami.ui.home.bean.MakeOrderBean;
import com.cybetra.yami.ui.home.bean.UserCardBean;

/**
 * End of a matched voice chat: with whom, how long, how many coins; its button runs the listener.
 */
public class MatchFinishFragment extends DialogFragment {
    private View.OnClickListener onClickListener;

    public static MatchFinishFragment newInstance(MakeOrderBean order, UserCardBean partnerCard, boolean isMatchPage) {
        MatchFinishFragment fragment = new MatchFinishFragment();
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        args.putSerializable("card", partnerCard);
        args.putBoolean("isMatchPage", isMatchPage);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MakeOrderBean order = (MakeOrderBean) requireArguments().getSerializable("order");
        UserCardBean card = (UserCardBean) requireArguments().getSerializable("card");
        // A missing order counts as zero seconds and zero amount. For example, 125 seconds formats
        // as 02:05, because 125 / 60 = 2 and 125 % 60 = 5.
        long seconds = order == null ? 0 : order.getDuration();
        String message = (card == null || card.nickName == null ? "" : card.nickName + "\n")
                + String.format("通话时长 %02d:%02d", seconds / 60, seconds % 60)
                + (requireArguments().getBoolean("isMatchPage") ? "，消费" : "，收入") + (order == null ? 0 : order.getAmount());
        // Back presses and outside taps do not close the dialog, so the button is the only way
        // out.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle("通话已结束")
                .setMessage(message)
                .setPositiveButton("确定", (d, which) -> {
                    // The listener receives a null view; if no listener was set, the button simply
                    // closes the dialog.
                    if (onClickListener != null) {
                        onClickListener.onClick(null);
                    }
                })
                .create();
    }
}
