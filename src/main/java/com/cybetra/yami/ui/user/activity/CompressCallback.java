/*
 * Receives the outcome of a Luban image compression and hands one picture path back to
 * ReportActivity through showSelectedPicture: the compressed file's absolute path on success, or
 * the path given at construction on error.
 */
package com.cybetra.yami.ui.user.activity;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class CompressCallback implements OnCompressListener {
    final ReportActivity activity;
    final String path;

    CompressCallback(ReportActivity reportActivity, String str) {
        this.activity = reportActivity;
        this.path = str;
    }

    @Override // top.zibin.luban.OnCompressListener
    public void onStart() {
    }

    @Override // top.zibin.luban.OnCompressListener
    public void onSuccess(File file) {
        // On success the compressed output is shown, not the original path kept in this callback.
        if (file.getAbsolutePath() != null) {
            this.activity.showSelectedPicture(file.getAbsolutePath());
        }
    }

    // Falls back to the original picture when compression fails.
    @Override // top.zibin.luban.OnCompressListener
    public void onError(Throwable th) {
        if (this.path != null) {
            this.activity.showSelectedPicture(this.path);
        }
    }
}
