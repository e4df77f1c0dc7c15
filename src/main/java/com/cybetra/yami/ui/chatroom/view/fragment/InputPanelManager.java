/*
 * A process-wide singleton holds one PanelStateListener. Setting it replaces the previous one, and
 * getPanelListener returns null until something is set.
 */
package com.cybetra.yami.ui.chatroom.view.fragment;

import com.cybetra.yami.ui.chatroom.view.fragment.pannel.PanelInputDialogFragment;

/**
 * Holds the listener that every room input panel tells about its state.
 */
public class InputPanelManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final InputPanelManager INSTANCE = new InputPanelManager();

    private PanelInputDialogFragment.PanelStateListener panelListener;

    public static InputPanelManager getInstance() {
        return INSTANCE;
    }

    public PanelInputDialogFragment.PanelStateListener getPanelListener() {
        return panelListener;
    }

    public void setPanelListener(PanelInputDialogFragment.PanelStateListener panelListener) {
        this.panelListener = panelListener;
    }
}
