/*
 * Provides the chat photo plugin, which never shows a panel of its own. canShow starts a camera
 * and storage permission request, and AlbumPermissionCallback opens the album selector when it is
 * granted. When a selection comes back, onActivityResult takes the first picture path and hands it
 * to Luban for compression into an Image folder on external storage. CompressFilter decides which
 * files get compressed, and CompressListener posts the final path on the event bus.
 */
package com.cybetra.yami.ui.msg.plugins.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.f_2;
import com.garrolia.pick.core.util.ListUtils;
import com.garrolia.pick.im.plugin.Plugin;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.msg.plugins.ChatPluginHost;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;

public class CameraPlugin extends Plugin {
    /**
     * Same value that AlbumPermissionCallback passes to startActivityForResult.
     */
    private final static int REQUEST_CODE_ALBUM = 819; //请求相册

    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is read. An empty list or an empty first path ends here without
        // compressing.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra(
                    "key_picture_arraylist");
            if (ListUtils.isEmpty(selectedPhotos)) {
                return;
            }
            // The selector is launched with a maximum of one picture, so only the first entry
            // matters.
            String fileUrl = selectedPhotos.get(0);
            if (TextUtils.isEmpty(fileUrl)) {
                return;
            }
            //压缩本地的图片
            compressImage(fileUrl);
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.msg_photo_normal;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.msg_photo_normal;
    }

    @Override
    public boolean isSelectableByDefault() {
        return false;
    }

    @Override
    public boolean canShow() {
        // Returns false on every path, so no fragment panel ever opens. When the host allows the
        // plugin, this only starts the permission request, and the album opens later from its
        // callback.
        if (!((ChatPluginHost) activity).canUsePlugin(this)) {
            return false;
        }
        String[] premissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Activity currentActivity = App.getInstance().a().a().e();
        // With no current activity, no request is made and nothing opens.
        if (currentActivity != null) {
            new RxPermissions(currentActivity).request(premissions)
                    .subscribe(new AlbumPermissionCallback(this, "需要获照片读取权限"));
        }
        return false;
    }


    /**
     * The filter makes Luban skip empty and GIF paths. The listener posts the compressed file, or
     * the original path if compression fails.
     */
    private void compressImage(String path) {
        String targetDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + f_2.f() + "/Image/";
        File file = new File(path);
        Luban.with(activity)
                .load(file)
                .a(100)
                .c(targetDir)
                .filter(new CompressFilter(this))
                .setCompressListener(new CompressListener(this, path))
                .launch();
    }

}
