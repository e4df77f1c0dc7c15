package com.cybetra.yami.common.update.callback;

import com.cybetra.yami.common.update.UpdateError;

/**
 * Told when the update fails.
 */
public interface FailureListener {
    void onFailure(UpdateError error);
}
