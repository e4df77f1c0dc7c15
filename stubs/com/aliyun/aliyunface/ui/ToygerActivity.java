// Stand-in for the Aliyun face verification SDK's face-scan screen
// (com.aliyun.aliyunface.ui.ToygerActivity), holding the members its in-tree listeners and
// handlers use. No camera and no face engine here: the scan makes no progress; a result code
// ends the screen and is kept in lastResultCode. ZIMFacade's stand-in never opens this screen.
package com.aliyun.aliyunface.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.aliyun.aliyunface.DeviceTokenHolder;
import com.aliyun.aliyunface.WorkState;
import com.aliyun.aliyunface.ui.overlay.CommAlertOverlay;

public class ToygerActivity extends Activity {
    public interface ActivityCallback {
        void onConfirm();

        void onCancel();
    }

    /** Result code of the last scan screen that ended. */
    public static volatile String lastResultCode;

    public final Handler handler = new Handler(Looper.getMainLooper(), new ToygerMessageHandler(this));
    public View closeButton;
    public int retryCount;
    public boolean operationFailed;
    String resultCode;
    String lastMessage;
    int progress;
    private boolean alertShowing;
    private CommAlertOverlay alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        closeButton = new Button(this);
        closeButton.setOnClickListener(new CloseButtonClickListener(this));
        root.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        DeviceTokenHolder.getInstance().setWorkState(WorkState.INIT);
        handler.post(new SessionCheckTask(this));
    }

    @Override
    public void onBackPressed() {
        showAlert(0, 0, 0, 0, new HomeBackCallback(this));
    }

    public boolean isAlertShowing() {
        return alertShowing;
    }

    /** Alert with title, message, ok and cancel texts (resource ids; 0 or -1 = none). */
    public void showAlert(int titleRes, int messageRes, int okRes, int cancelRes, ActivityCallback callback) {
        if (alert == null) {
            alert = new CommAlertOverlay(this);
            addContentView(alert, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        alert.setTitleText(text(titleRes));
        alert.setMessageText(text(messageRes));
        alert.setConfirmText(text(okRes));
        alert.setCancelText(text(cancelRes));
        alert.setButtonType(cancelRes > 0);
        alert.setCommAlertOverlayListener(new AlertDismissListener(this, callback));
        alert.setVisibility(View.VISIBLE);
        closeButton.setEnabled(false);
        alertShowing = true;
    }

    private String text(int res) {
        return res > 0 ? getString(res) : "";
    }

    public void onAlertConfirm(String text) {
        lastMessage = text;
    }

    /** Scan progress (arg1 of 100). */
    public void onMessage901(int done, int total) {
        progress = total > 0 ? done * 100 / total : 0;
    }

    public void onMessage902() {
        DeviceTokenHolder.getInstance().setWorkState(WorkState.FACE_CAPTURING);
    }

    public void onMessage905() {
        DeviceTokenHolder.getInstance().setWorkState(WorkState.PHOTINUS);
    }

    public void onMessage906() {
        DeviceTokenHolder.getInstance().setWorkState(WorkState.FACE_COMPLETED);
    }

    public void onMessage908() {
        operationFailed = true;
    }

    public void onMessage911() {
        operationFailed = false;
    }

    public void onMessage913() {
        showAlert(0, 0, 0, 0, new GuidePageCloseCallback(this));
    }

    public void restartFaceScan() {
        operationFailed = false;
        progress = 0;
        DeviceTokenHolder.getInstance().setWorkState(WorkState.INIT);
    }

    /** All scan files uploaded: the server compare would follow; there is none here. */
    public void onUploadSuccess() {
        new NetVerifyCallback(this).onError("", "no verification server");
    }

    /** Finish after the pending result. */
    public static void access$14400(ToygerActivity a) {
        a.finish();
    }

    public static void access$15200(ToygerActivity a, Message message) {
        a.lastMessage = String.valueOf(message.obj);
    }

    /** Message text to show. */
    public static void access$15600(ToygerActivity a, String message) {
        a.lastMessage = message;
    }

    /** Records the result code without closing. */
    public static void access$15700(ToygerActivity a, String code) {
        a.resultCode = code;
        lastResultCode = code;
    }

    /** Ends the scan with this result code. */
    public static void access$15800(ToygerActivity a, String code) {
        access$15700(a, code);
        a.finish();
    }

    public static void access$16100(ToygerActivity a, boolean showing) {
        a.alertShowing = showing;
    }

    public static void access$16300(ToygerActivity a, int progress) {
        a.progress = progress;
    }
}
