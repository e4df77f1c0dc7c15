/*
 * Builds the "more" menu of a dynamic as a list dialog with one entry and a cancel button: delete
 * when the dynamic is the user's own, otherwise follow or unfollow depending on the current state.
 * A tapped entry dismisses the dialog and reports its action constant to the listener set by the
 * caller.
 */
package com.cybetra.yami.ui.community.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/** "More" on a dynamic: delete for one's own dynamic, follow / unfollow the author for others'. */
public class DynamicMoreDialogFragment extends DialogFragment {
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_ATTENTION = 2;

    public interface OnItemClickListener {
        void onItemClick(int action);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * The flags travel in the fragment arguments under fixed keys that onCreateDialog reads back;
     * is_top and show_top are stored alongside them.
     */
    public static DynamicMoreDialogFragment newInstance(boolean isMine, boolean isAttention, boolean isTop, boolean showTop) {
        Bundle args = new Bundle();
        args.putBoolean("is_mine", isMine);
        args.putBoolean("is_attention", isAttention);
        args.putBoolean("is_top", isTop);
        args.putBoolean("show_top", showTop);
        DynamicMoreDialogFragment fragment = new DynamicMoreDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // labels and actions are filled in step, so the index the dialog reports for a tapped
        // entry picks the matching action.
        List<String> labels = new ArrayList<>();
        List<Integer> actions = new ArrayList<>();
        if (args.getBoolean("is_mine")) {
            labels.add("删除");
            actions.add(ACTION_DELETE);
        } else {
            labels.add(args.getBoolean("is_attention") ? "取消关注" : "关注");
            actions.add(ACTION_ATTENTION);
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    dialog.dismiss();
                    // Without a listener the tap only closes the dialog.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(actions.get(which));
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create();
    }
}
