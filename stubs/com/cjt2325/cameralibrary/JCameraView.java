// Stand-in for CameraLibrary (com.cjt2325.cameralibrary); the camera is a device, so this is a plain stand-in:
// the camera view keeps what it is set (save path, quality, features, ratio, listeners) and shows a back
// button; there is no preview. onResume() reports onError() to the error listener when the device has no
// camera (as here); a device with one still has nothing to open it with, so no capture is ever delivered.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.listener.RatioListener;

public class JCameraView extends FrameLayout {
    private final ImageView imgBack;
    private JCameraContract contract;
    private String saveVideoPath;
    private int mediaQuality;
    private int features;
    private boolean saveEnabled;
    private boolean front;
    private int ratioWidth;
    private int ratioHeight;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private RatioListener ratioListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imgBack = new ImageView(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(imgBack, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
    }

    public void setContract(JCameraContract contract) {
        this.contract = contract;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    public void setMediaQuality(int mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setCameraRatioLisenter(RatioListener ratioListener) {
        this.ratioListener = ratioListener;
    }

    public void setFeatures(int features, boolean saveEnabled) {
        this.features = features;
        this.saveEnabled = saveEnabled;
    }

    public void setRatio(boolean front, int width, int height) {
        this.front = front;
        this.ratioWidth = width;
        this.ratioHeight = height;
    }

    public ImageView getImgBackView() {
        return imgBack;
    }

    public void onResume() {
        boolean hasCamera = getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if (!hasCamera && errorListener != null) {
            errorListener.onError();
        }
    }

    public void onPause() {
    }
}
