package com.cybetra.yami.ui.chatroom.view.fragment.pannel;

/**
 * A new keyboard height resizes the panel to it.
 */
public class PanelHeightCallback {
    private final PanelInputDialogFragment fragment;

    public PanelHeightCallback(PanelInputDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onHeightChanged(int height) {
        if (fragment.panelLayout != null) {
            fragment.panelLayout.setPanelHeight(fragment.getPanelHeight());
        }
    }
}
