// Stand-in for the Aliyun face verification SDK's ID-card OCR screen
// (com.aliyun.aliyunface.ui.OcrGuideBaseActivity), holding the members its in-tree listeners and
// handlers use. No storage or OCR server here: uploads and OCR requests report errors, which
// lead to the network-error overlay; a result code ends the screen.
package com.aliyun.aliyunface.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.aliyunface.network.OssUploader;
import com.aliyun.aliyunface.network.model.OCRInfo;
import com.aliyun.aliyunface.ui.overlay.CommAlertOverlay;
import com.aliyun.aliyunface.ui.overlay.OcrIdentityErrorOverlay;
import com.aliyun.aliyunface.ui.overlay.OcrIdentityNetErrorOverlay;

import java.util.Collections;

public class OcrGuideBaseActivity extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper(), new OcrGuideMessageHandler(this));
    public OCRInfo ocrInfo;
    boolean loading;
    boolean front = true;
    private CommAlertOverlay alertOverlay;
    private OcrIdentityErrorOverlay identityErrorOverlay;
    private OcrIdentityNetErrorOverlay netErrorOverlay;

    private void addOverlay(View overlay) {
        addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void goBack() {
        showAlertOverlay(true, new ExitOverlayCallback(this));
    }

    public void showAlertOverlay(boolean show, CommAlertOverlay.Listener listener) {
        if (alertOverlay == null) {
            alertOverlay = new CommAlertOverlay(this);
            addOverlay(alertOverlay);
        }
        alertOverlay.setCommAlertOverlayListener(listener);
        alertOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showIdentityErrorOverlay(boolean show, OcrIdentityErrorOverlay.Listener listener) {
        if (identityErrorOverlay == null) {
            identityErrorOverlay = new OcrIdentityErrorOverlay(this);
            addOverlay(identityErrorOverlay);
        }
        identityErrorOverlay.setListener(listener);
        identityErrorOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showNetErrorOverlay(boolean show, OcrIdentityNetErrorOverlay.Listener listener) {
        if (netErrorOverlay == null) {
            netErrorOverlay = new OcrIdentityNetErrorOverlay(this);
            addOverlay(netErrorOverlay);
        }
        netErrorOverlay.setListener(listener);
        netErrorOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showLoading(boolean show) {
        loading = show;
    }

    public void finishWithCode(String code) {
        ToygerActivity.lastResultCode = code;
        finish();
    }

    public void retry() {
        retake(true);
    }

    public void retake(boolean frontSide) {
        front = frontSide;
        ocrInfo = null;
    }

    public void uploadFrontImage() {
        OssUploader.upload(Collections.singletonList("front"), "", new OcrUploadCallback(this));
    }

    public void requestOcr() {
        new OcrInfoCallback(this).onError("", "no OCR server");
    }

    public void onUploadFailed() {
        showLoading(false);
        showNetErrorOverlay(true, new OcrFrontNetErrorCallback(this));
    }

    public void onOcrSuccess() {
        showLoading(false);
    }

    public void onOcrServerError() {
        showLoading(false);
        showIdentityErrorOverlay(true, new IdentityErrorCallback(this));
    }

    public void onOcrNetworkError() {
        showLoading(false);
        showNetErrorOverlay(true, new OcrNetErrorRetryCallback(this));
    }

    public void onAlertConfirmed() {
        showAlertOverlay(false, null);
    }

    /** Alert confirmed: leave the screen. */
    public static void access$14000(OcrGuideBaseActivity a) {
        a.finish();
    }

    /** An error message ends the screen with that code. */
    public static void access$14400(OcrGuideBaseActivity a, String code) {
        a.finishWithCode(code);
    }
}
