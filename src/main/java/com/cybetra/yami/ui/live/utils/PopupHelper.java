package com.cybetra.yami.ui.live.utils;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a popup view in a dialog over the room; the view closes it with dismiss(view).
 */
public class PopupHelper {

    public static void show(View popupView) {
        Dialog dialog = new Dialog(popupView.getContext());
        if (popupView.getParent() instanceof ViewGroup) {
            ((ViewGroup) popupView.getParent()).removeView(popupView);
        }
        dialog.setContentView(popupView);
        popupView.setTag(dialog);
        dialog.show();
    }

    public static void dismiss(View popupView) {
        if (popupView.getTag() instanceof Dialog) {
            ((Dialog) popupView.getTag()).dismiss();
        }
    }
}
