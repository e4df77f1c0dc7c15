/*
 * Builds the popup's content in code as a vertical column of centred text rows: a title, then
 * camera, album and cancel. Camera and album first ask for their runtime permission through
 * RxPermissions. Each hands the result to a consumer that gets this popup, the activity and the
 * message to show. Cancel only dismisses the popup.
 */
package com.cybetra.yami.ui.user.view;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup to pick a picture by camera or from the album (after the permission), or cancel.
 */
public class SelectImagePopupView extends BasePopupWindow {
    private final Activity activity;
    /**
     * The title is empty by default, so the first row is blank unless withTitle sets a title.
     */
    private String title = "";

    public SelectImagePopupView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public SelectImagePopupView withTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public View onCreateContentView() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        item(content, title);
        // The cast means the popup must be given a FragmentActivity; any other Activity throws
        // ClassCastException when the row is tapped.
        item(content, "拍照").setOnClickListener(v -> new RxPermissions((FragmentActivity) activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionConsumer(this, activity, "请开启相机权限")));
        item(content, "相册").setOnClickListener(v -> new RxPermissions((FragmentActivity) activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new AlbumPermissionConsumer(this, activity, "请开启存储权限")));
        item(content, "取消").setOnClickListener(v -> dismiss());
        return content;
    }

    private TextView item(LinearLayout parent, String text) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        // Converts 48 dp to pixels, so at density 3.0 each row is at least 144 px tall.
        view.setMinHeight((int) (48 * activity.getResources().getDisplayMetrics().density));
        view.setText(text);
        parent.addView(view);
        return view;
    }
}
