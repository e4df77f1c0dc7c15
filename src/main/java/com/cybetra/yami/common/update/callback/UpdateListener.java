package com.cybetra.yami.common.update.callback;

import com.cybetra.yami.common.update.UpdateError;

/**
 * What the update dialog calls back: start the update, reach the cancel listener, record an error.
 */
public interface UpdateListener {
    void update();

    CancelListener getListener();

    void setError(UpdateError error);
}
