package com.cybetra.yami.biz.app.privacy;

import android.app.Dialog;

/**
 * "Agree and continue" of the privacy consent dialog; the listener closes the dialog.
 */
public interface PrivacyConfirmListener {
    void onConfirm(Dialog dialog);
}
