/*
 * Shows, closes and relabels the update dialog; show3 takes its listener.
 */
package com.cybetra.yami.common.update.callback;

/**
 * The update dialog.
 */
public interface DialogView {
    void show3(UpdateListener listener);

    void dismiss();

    void updateButtonText();
}
