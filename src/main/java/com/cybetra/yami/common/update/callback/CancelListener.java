package com.cybetra.yami.common.update.callback;

/**
 * Told when the user closes an optional update dialog without updating.
 */
public interface CancelListener {
    void onCancel();
}
