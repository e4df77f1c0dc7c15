/*
 * Three helpers configure a BasePopupWindow through the same chain: a centred bottom or top
 * gravity, two AnimationCreator results and f(true). showBottomWithFade passes create(1.0f, 0.0f,
 * 300) and create(0.0f, 1.0f, 300), then calls P(). The two setup methods pass createDefault(true)
 * and createDefault(false) plus a transparent color resource; setupTopPopup also passes topMargin
 * to m. Neither setup method calls P(), leaving further calls to the caller.
 */
package com.cybetra.yami.common.utils;

import android.view.Gravity;

import popup.anim.AnimationCreator;
import razerdp.basepopup.BasePopupWindow;

public class PopupAnimations {
    public static void showBottomWithFade(BasePopupWindow popupWindow) {
        popupWindow.j(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .b(AnimationCreator.create(1.0f, 0.0f, 300))
                .a(AnimationCreator.create(0.0f, 1.0f, 300));
        popupWindow.f(true);
        popupWindow.P();
    }

    public static void setupBottomPopup(BasePopupWindow popupWindow) {
        popupWindow.j(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .b(AnimationCreator.createDefault(true))
                .a(AnimationCreator.createDefault(false))
                .f(true)
                .e(android.R.color.transparent);
    }

    public static void setupTopPopup(BasePopupWindow popupWindow, int topMargin) {
        popupWindow.j(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .b(AnimationCreator.createDefault(true))
                .a(AnimationCreator.createDefault(false))
                .f(true)
                .e(android.R.color.transparent)
                .m(topMargin);
    }
}
