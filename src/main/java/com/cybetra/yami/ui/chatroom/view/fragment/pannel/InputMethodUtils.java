/*
 * Static helpers around the system input method manager: one focuses a view and asks for the
 * keyboard, one hides the keyboard for the view's window, one makes a window resize for it. A null
 * view makes either keyboard helper return at once.
 */
package com.cybetra.yami.ui.chatroom.view.fragment.pannel;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for the room input panel.
 */
public class InputMethodUtils {

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method shows the keyboard only for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by window token, so any view attached to the same window works.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void adjustWindowForIme(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
