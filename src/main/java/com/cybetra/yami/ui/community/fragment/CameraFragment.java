/*
 * Hosts a JCameraView for taking photos and videos. setFrontCamera either starts the permission
 * request through createLoadingPage, whose CameraPermissionListener calls initCameraView once
 * access is granted, or re-applies the ratio on a view that already exists. initLazy must run
 * first to fill screenWidth and screenHeight, which the ratio methods use. setController must also
 * be called before any of those methods, because they call controller.setSaveEnabled. The fragment
 * passes onPause and onResume on to the camera view and reacts to short recordings and to the
 * start of recording through JCameraContract.
 */
package com.cybetra.yami.ui.community.fragment;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.f_2;
import com.cjt2325.cameralibrary.JCameraContract;
import com.cjt2325.cameralibrary.JCameraView;
import com.cybetra.yami.common.utils.ScreenUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.common.utils.DisplayUtils;
import com.cybetra.yami.dynamic.publish.DynamicSettingsContract;

import java.io.File;

public class CameraFragment extends BaseFragment implements JCameraContract {
    /**
     * Selects which camera the ratio logic works on; it is changed through setFrontCamera.
     */
    private boolean isFront = true;
    /**
     * Each index flips between 1 and 2 on every ratio switch for its own camera; both start at 1.
     */
    private int frontRatioIndex = 1, backRatioIndex = 1;
    private int[] frontRatio = new int[]{0, 0};
    private int[] backRatio = new int[]{0, 0};
    private int screenWidth;
    private int screenHeight;
    /**
     * Null until initCameraView runs after permissions are granted; onPause, onResume and
     * setFrontCamera all check it for null before using it.
     */
    JCameraView cameraView;
    private DynamicSettingsContract.DynamicSettingsView controller;
    public static final String CAMERA_VIDEO_PATH = "cameraVideoPath";
    public static final String VIDEO_TIME = "videoTime";
    public static final String CAMERA_PICTURE_PATH = "cameraPicturePath";

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_photograph;
    }

    @Override
    public void initView() {
    }

    /**
     * Builds the external-storage directory where recorded videos are saved; initCameraView passes
     * it to the camera view.
     */
    private String getVideoSavePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + f_2.f() + "/Camera";
    }

    /**
     * Package-private so CameraPermissionListener can call it after a grant. It wires the error,
     * capture and ratio listeners, applies the current ratio and resumes the view, and only then
     * adds it to rootView. The back button casts context to FragmentActivity and finishes it.
     */
    final void initCameraView() {
        cameraView = new JCameraView(context);
        cameraView.setContract(this);
        // -1 is MATCH_PARENT for both width and height, so the camera view fills rootView.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        cameraView.setLayoutParams(params);
        cameraView.setSaveVideoPath(getVideoSavePath());
        cameraView.setMediaQuality(4000000);
        cameraView.setErrorLisenter(new CameraErrorListener(this));
        cameraView.setJCameraLisenter(new CameraCaptureListener(this));
        cameraView.setCameraRatioLisenter(() -> switchRatio());
        applyRatio();
        cameraView.onResume();
        cameraView.getImgBackView().setOnClickListener(view -> ((FragmentActivity) context).finish());
        rootView.addView(cameraView);

    }

    /**
     * Called from the camera view's ratio button. For the current camera it flips the index
     * between 1 and 2, stores screenWidth by screenHeight in that camera's ratio array, and then
     * pushes the save flag, features and size to the view. Example: on the front camera with
     * frontRatioIndex 1, the index becomes 2 and frontRatio becomes {screenWidth, screenHeight}.
     * In the back branch, an index other than 1 or 2 leaves width and height at 1 and sets save to
     * false.
     */
    private void switchRatio() {
        boolean save = true;
        int width = 1, height = 1;
        if (isFront) {
            if (frontRatioIndex == 1) {
                width = screenWidth;
                height = screenHeight;
                frontRatioIndex = 2;
                save = true;
            } else if (frontRatioIndex == 2) {
                width = screenWidth;
                height = screenHeight;
                frontRatioIndex = 1;
                save = true;
            }
            frontRatio[0] = width;
            frontRatio[1] = height;
        } else {
            if (backRatioIndex == 1) {
                width = screenWidth;
                height = screenHeight;
                backRatioIndex = 2;
                save = true;
            } else if (backRatioIndex == 2) {
                width = screenWidth;
                height = screenHeight;
                backRatioIndex = 1;
                save = true;
            } else {
                save = false;
            }
            backRatio[0] = width;
            backRatio[1] = height;
        }
        controller.setSaveEnabled(save);
        cameraView.setFeatures(isFront ? 257 : 258, save);
        cameraView.setRatio(isFront, width, height);
    }

    /**
     * Applies the full-screen size for the current camera and then always turns saving on, even if
     * setRatio throws for the back camera.
     */
    private void applyRatio() {
        if (isFront) {
            cameraView.setRatio(isFront, screenWidth, screenHeight);
        } else {
            try {
                cameraView.setRatio(isFront, screenWidth, screenHeight);
            } catch (Exception e) {
            }
            int width = backRatio[0];
            int height = backRatio[1];
        }
        controller.setSaveEnabled(true);
        cameraView.setFeatures(isFront ? 257 : 258, true);
    }

    /**
     * Runs before the camera view exists and records the screen size. Both ratio arrays start
     * square, at screenWidth by screenWidth, until switchRatio overwrites them.
     */
    @Override
    public void initLazy() {
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = DisplayUtils.getScreenHeight();

        frontRatio[0] = screenWidth;
        frontRatio[1] = screenWidth;
        backRatio[0] = screenWidth;
        backRatio[1] = screenWidth;
    }

    @SuppressLint("WrongConstant")
    public void createLoadingPage() {
        PermissionUtils.permission("STORAGE", "CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
                .callback(new CameraPermissionListener(this))
                .request();
    }

    /**
     * With no view yet, this starts the permission request; later calls just re-apply the ratio
     * for the selected camera.
     */
    public void setFrontCamera(boolean isFront) {
        this.isFront = isFront;
        if (cameraView == null) {
            createLoadingPage();
        } else {
            applyRatio();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraView != null) {
            cameraView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraView != null) {
            cameraView.onResume();
        }
    }

    @Override
    public void recordShort() {
        // Shows a toast when the camera view reports a recording that was too short.
        ToastUtils.showToast("时间太短啦，多录一会吧~");
    }

    @Override
    public void recordStart() {
        // Posts ON_MUTE_STREAM_VOICE with true as recording starts; RecordView posts the same
        // event with false when its recording or playback ends.
        EventBusUtils.postEventWithObject("ON_MUTE_STREAM_VOICE", true);
    }

    public void setController(DynamicSettingsContract.DynamicSettingsView controller) {
        this.controller = controller;
    }
}
