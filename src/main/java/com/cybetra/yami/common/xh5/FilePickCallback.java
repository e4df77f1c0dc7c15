/*
 * Receives the result of an upload started by XBrowserActivity.uploadFile. Both outcomes close the
 * upload dialog first. On success the first returned URL is passed to the page's sendFilePath
 * JavaScript function; on failure a toast is shown.
 */
package com.cybetra.yami.common.xh5;

import android.webkit.WebView;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.ui.app.loading.LoadingDialogHelper;
import com.cybetra.yami.ui.user.utils.UploadManager;

import java.util.List;

class FilePickCallback implements UploadManager.UploadListener {
    final LoadingDialogHelper uploadDialog;
    final XBrowserActivity activity;

    FilePickCallback(XBrowserActivity activity, LoadingDialogHelper uploadDialog) {
        this.activity = activity;
        this.uploadDialog = uploadDialog;
    }

    @Override
    public void onSuccess(List<String> imageUrls) {
        uploadDialog.dismiss();
        // Only the first URL is used, since uploadFile sends a single path; the URL is placed
        // inside single quotes in the script.
        String jsContent = "javascript:(function() { sendFilePath('" + imageUrls.get(0) + "')})()";
        WebView webView = activity.fragment.createLoadingPage();
        if (webView != null) {
            // loadUrl is posted through runOnUiThread, so the web view is touched on the main
            // thread whichever thread reports success.
            activity.runOnUiThread(() -> webView.loadUrl(jsContent));
        }
    }

    @Override
    public void onFailure() {
        uploadDialog.dismiss();
        ToastUtils.showToast("上传失败");
    }
}
