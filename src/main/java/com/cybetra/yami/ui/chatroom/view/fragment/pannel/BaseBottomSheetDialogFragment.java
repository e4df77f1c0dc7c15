/*
 * A bottom-panel DialogFragment base that refuses to show twice and hides the soft keyboard before
 * it dismisses. The showing flag is the state every method shares: show sets it before the
 * fragment is added, and onViewCreated sets it again. dismiss, onDismiss and onDestroyView clear
 * it, so a repeated show while a panel is up does nothing. onCreateDialog builds an inner Dialog
 * whose show can make the window non-focusable around the real show when a subclass asks for IME
 * adjustment, and onActivityCreated then styles that window. Subclasses change behaviour by
 * overriding the three protected boolean hooks.
 */
package com.cybetra.yami.ui.chatroom.view.fragment.pannel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cybetra.yami.R;

/**
 * 底部弹窗BaseDialogFragment基类
 */

public class BaseBottomSheetDialogFragment extends DialogFragment {

    /**
     * True from the start of show until dismiss, onDismiss or onDestroyView clears it; show and
     * dismiss read it to skip repeated calls.
     */
    private boolean showing;
    /**
     * Root view passed to onViewCreated; it gets a DismissClickListener built with this fragment.
     */
    private View contentView;
    /**
     * Optional callback that onDismiss forwards to after the flag is cleared; null means no
     * callback.
     */
    private DialogInterface.OnDismissListener dismissListener;


    /**
     * Not supported, always throws; use {@link #show(FragmentManager, String)} instead.
     *
     * @param transaction FragmentTransaction
     * @param tag         Tag
     */
    @Override
    @Deprecated
    public final int show(FragmentTransaction transaction, String tag) {
        throw new UnsupportedOperationException("not support");
    }

    /**
     * Does nothing while already showing, or when a fragment with the same tag is already in the
     * manager, so two quick calls with an empty tag add only one panel.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (showing) {
            return;
        }
        // A null or empty tag falls back to the simple class name, so a subclass named GiftPanel
        // is added under the tag GiftPanel.
        if (TextUtils.isEmpty(tag)) {
            tag = getClass().getSimpleName();
        }
        if (manager.findFragmentByTag(tag) == null) {
            // The flag is set before the add because the fragment only attaches once the
            // transaction runs; without it a second call in the same frame would pass the check.
            showing = true;
            try {
                super.show(manager, tag);
            } catch (Exception e) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before the dialog is built, so getTheme, read on the next line,
        // reflects it; passing 0 keeps the current theme.
        setStyle(STYLE_NO_TITLE, 0);
        return new BottomSheetDialog(getActivity(), getTheme());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog exists; the transparent background and zero decor padding let the
        // content reach the window edges.
        Window window = requireDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.bottom_panel_dialog);
            // Subclasses that return false leave the decor view without the outside-touch
            // listener.
            if (isTouchOutsideDismissible()) {
                window.getDecorView().setOnTouchListener(new OutsideTouchListener(this));
            }
            // 清除背景变暗效果
            if (shouldClearDim()) {
                // A dimAmount of 0 removes the shade behind the panel; subclasses return false
                // from shouldClearDim to keep the theme's dim.
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.0f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag here too means a view torn down without dismiss, as on a configuration
        // change, does not block a later show.
        showing = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is called after the flag is cleared, so it sees isShowing as false.
        showing = false;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Subclasses must call through so that the root view gets its click handler and the flag
        // is set once the view exists.
        contentView = view;
        contentView.setOnClickListener(new DismissClickListener(this));
        showing = true;
    }

    @Override
    public void dismiss() {
        // Nothing happens when the panel is not showing or has no dialog yet.
        if (!showing) {
            return;
        }

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // The keyboard is hidden from the focused view first, and the flag is cleared before the
        // real dismiss so that a re-entrant call returns early.
        InputMethodUtils.hideSoftInput(dialog.getCurrentFocus());
        showing = false;
        requireDialog().dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Goes through dismiss, so it gets the same flag check and keyboard hiding.
        dismiss();
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 是否处于显示状态，用于防止重复显示
     *
     * @return is show
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * Read by the inner dialog's show; true makes the window non-focusable while it opens.
     */
    protected boolean shouldAdjustForIme() {
        return false;
    }

    /**
     * Default true: the dim behind the window is removed.
     */
    protected boolean shouldClearDim() {
        return true;
    }

    /**
     * Default true: an outside-touch listener is attached to the decor view.
     */
    protected boolean isTouchOutsideDismissible() {
        return true;
    }

    /**
     * A non-static inner class, so show can call the owning fragment's shouldAdjustForIme.
     */
    private class BottomSheetDialog extends Dialog {

        BottomSheetDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void show() {
            if (shouldAdjustForIme()) {
                Window window = getWindow();
                // The window takes no focus during the first show, InputMethodUtils then adjusts
                // it for the keyboard, and only after that is focus allowed again.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                super.show();
                InputMethodUtils.adjustWindowForIme(window);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            } else {
                super.show();
            }
        }
    }
}
