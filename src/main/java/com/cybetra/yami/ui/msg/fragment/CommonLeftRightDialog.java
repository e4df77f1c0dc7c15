/*
 * A two-button confirmation dialog built as a DialogFragment. bindData stores the title and the
 * button texts in its arguments, setOnRightClickListener attaches the confirm action, and
 * onCreateDialog turns both into an AlertDialog. The texts survive re-creation through the
 * arguments, but the listener lives only in a field.
 */
package com.cybetra.yami.ui.msg.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A question with a left (cancel) and a right (confirm) button; the right one runs its listener.
 */
public class CommonLeftRightDialog extends DialogFragment {
    /**
     * Held only in memory, so a dialog that the fragment manager recreates comes back without it,
     * and the right button then only closes the dialog.
     */
    private Runnable rightClickListener;

    public static CommonLeftRightDialog bindData(String title, String leftText, String rightText) {
        CommonLeftRightDialog dialog = new CommonLeftRightDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("left", leftText);
        args.putString("right", rightText);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns this so the call can be chained after bindData.
     */
    public CommonLeftRightDialog setOnRightClickListener(Runnable listener) {
        this.rightClickListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if the dialog was created without bindData.
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("title"))
                .setNegativeButton(args.getString("left"), null)
                .setPositiveButton(args.getString("right"), (d, which) -> {
                    // A null listener leaves the right button doing nothing beyond closing the
                    // dialog.
                    if (rightClickListener != null) {
                        rightClickListener.run();
                    }
                })
                .create();
    }
}
