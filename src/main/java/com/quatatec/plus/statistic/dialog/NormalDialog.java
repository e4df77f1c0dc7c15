/*
 * Shows a DialogNormalView inside a plain Dialog. newInstance stores the builder in the fragment
 * arguments and onCreateDialog reads it back. Each button closes the dialog before telling the
 * optional listener which one was pressed.
 */
package com.quatatec.plus.statistic.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.android.framework.res.view.DialogNormalView;

/**
 * A title with cancel and confirm buttons (DialogNormalView) as a dialog fragment; the listener
 * hears which button was pressed, and the dialog closes.
 */
public class NormalDialog extends DialogFragment {
    /**
     * Not kept in the arguments, so after the fragment is recreated it is null until set again;
     * both button handlers check for that.
     */
    private DialogNormalView.DialogButtonListener dialogListener;

    public static NormalDialog newInstance(DialogNormalView.Builder builder) {
        NormalDialog dialog = new NormalDialog();
        Bundle args = new Bundle();
        // The builder travels as a Serializable argument so a recreated fragment can rebuild the
        // same view from it.
        args.putSerializable("builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    public void setDialogListener(DialogNormalView.DialogButtonListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        DialogNormalView view = new DialogNormalView(requireContext());
        view.setBuilder((DialogNormalView.Builder) requireArguments().getSerializable("builder"));
        view.setOnCancelListener(v -> {
            dismiss();
            if (dialogListener != null) {
                dialogListener.onCancel();
            }
        });
        view.setOnConfirmListener(v -> {
            dismiss();
            if (dialogListener != null) {
                dialogListener.onConfirm();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }
}
