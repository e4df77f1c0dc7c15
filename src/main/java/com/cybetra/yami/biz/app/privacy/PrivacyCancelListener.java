package com.cybetra.yami.biz.app.privacy;

import android.app.Dialog;

/**
 * "Refuse and quit" of the privacy consent dialog.
 */
public interface PrivacyCancelListener {
    void onCancel(Dialog dialog);
}
