/*
 * Bottom-sheet dialog offering take photo, pick photo or cancel, and reporting the choice through
 * a CameraSelectListener. The caller creates it with newInstance, sets the listener with
 * setOnCameraSelectListener and shows it. onCreateView wires the three rows to onClick, and
 * onStart pins the window to the bottom at full width with an animation style.
 */
package com.android.framework.res.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.framework.res.R;

public class CameraSelectDialogFragment extends DialogFragment implements View.OnClickListener {


    private CameraSelectListener listener;


    public interface CameraSelectListener {
        void onTakePhoto();

        void onSelectPhoto();
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.txt_photo).setOnClickListener(this);
        view.findViewById(R.id.txt_photo_select).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public static CameraSelectDialogFragment newInstance() {
        return new CameraSelectDialogFragment();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dismiss is requested before the callback runs. With no listener set, tapping either
        // photo row is ignored and the sheet stays open, while cancel closes it in every case.
        if (id == R.id.txt_photo && listener != null) {
            this.dismiss();
            listener.onTakePhoto();
        } else if (id == R.id.txt_photo_select && listener != null) {
            this.dismiss();
            listener.onSelectPhoto();
        } else if (id == R.id.tv_cancel) {
            this.dismiss();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.common_dialog_style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_dialog_camera_select, container, true);
        final Dialog mDialog = requireDialog();
        mDialog.setCanceledOnTouchOutside(true);
        bindClickListeners(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setGravity(Gravity.BOTTOM);
        // The current window attributes are edited and written back, so MATCH_PARENT width and
        // WRAP_CONTENT height take effect together with the bottom gravity set above.
        WindowManager.LayoutParams wlp = requireDialog().getWindow().getAttributes();
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        requireDialog().getWindow().setAttributes(wlp);
        requireDialog().getWindow().setWindowAnimations(R.style.ActionSheetStyle);//弹出的动画
    }

    public void setOnCameraSelectListener(CameraSelectListener listener) {
        this.listener = listener;
    }
}
