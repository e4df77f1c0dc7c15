/*
 * Receives the saved image file from ImageDownloadPresenter's download and asks the media scanner
 * to index it. It then reports success with the file path, or a fixed failure message, to the
 * presenter's view.
 */
package com.cybetra.yami.chat.message2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cybetra.yami.chat.message.BaseObserver;

import java.io.File;

class SaveImageObserver extends BaseObserver<File> {
    final ImageDownloadPresenter presenter;
    final Activity               activity;

    SaveImageObserver(ImageDownloadPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onNext(File file) {
        // The scan broadcast makes the copied file visible to gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file));
        activity.sendBroadcast(intent);
        // The view may be gone by the time the download finishes, so it is checked along with the
        // file path before success is reported.
        if (presenter.view != null && file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
            presenter.view.onDownloadResult(true, file.getAbsolutePath());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Every error, whatever its cause, produces the same failure text.
        if (presenter.view != null) {
            presenter.view.onDownloadResult(false, "下载失败");
        }
    }
}
