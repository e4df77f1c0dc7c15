/*
 * Collects the message, button labels and callbacks in a Builder, and build() creates the
 * fragment, hands it that Builder and shows it unless the activity is finishing. onCreateDialog
 * then reads the Builder to make a platform AlertDialog whose negative button is the left one and
 * whose positive button is the right one.
 */
package com.cybetra.yami.common.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Alert with a message and a left and a right button, shown as a dialog fragment of the activity
 * given to its Builder; build() shows it.
 */
public class AlertFragmentDialog extends DialogFragment {

    public interface LeftClickCallBack {
        void onClick();
    }

    public interface RightClickCallBack {
        void onClick(Object obj);
    }

    /**
     * Set only by Builder.build(); it is not saved with the fragment's state, so a fragment
     * recreated from saved state has it null.
     */
    private Builder builder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (builder == null) {
            // Recreated by the system without its builder: nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(requireContext()).setMessage(builder.content);
        alert.setNegativeButton(builder.leftText, (dialog, which) -> {
            if (builder.leftCallBack != null) {
                builder.leftCallBack.onClick();
            }
        });
        alert.setPositiveButton(builder.rightText, (dialog, which) -> {
            if (builder.rightCallBack != null) {
                // The right callback always gets null as its argument; the platform AlertDialog
                // closes itself after either button's handler runs.
                builder.rightCallBack.onClick(null);
            }
        });
        return alert.create();
    }

    public static class Builder {
        private final FragmentActivity activity;
        private String content;
        private String leftText;
        private String rightText;
        private LeftClickCallBack leftCallBack;
        private RightClickCallBack rightCallBack;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftBtnText(String text) {
            this.leftText = text;
            return this;
        }

        public Builder setRightBtnText(String text) {
            this.rightText = text;
            return this;
        }

        public Builder setLeftCallBack(LeftClickCallBack callBack) {
            this.leftCallBack = callBack;
            return this;
        }

        public Builder setRightCallBack(RightClickCallBack callBack) {
            this.rightCallBack = callBack;
            return this;
        }

        public AlertFragmentDialog build() {
            AlertFragmentDialog dialog = new AlertFragmentDialog();
            dialog.builder = this;
            // A finishing activity gets no dialog, but the unshown fragment is still returned, so
            // callers cannot assume build() displayed anything.
            if (!activity.isFinishing()) {
                // Every alert is added under the same fixed tag.
                dialog.show(activity.getSupportFragmentManager(), "AlertFragmentDialog");
            }
            return dialog;
        }
    }
}
