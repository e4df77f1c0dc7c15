// Stand-in for PictureSelector (com.luck.picture.lib), a media picker UI: its entry point, as the code calls it. a(activity) starts a
// request; a(intent) reads the picked media from a result intent. Previews hand the file to the system viewer:
// b(path) a video, a(path) an audio file, a(position, list) the image at position (after a(style), G(bool),
// a(engine), which set the preview's look, download button and image loader).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.c_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;
    private c_2 style;
    private boolean previewDownload = true;
    private ImageEngine imageEngine;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector a(Activity activity) {
        return new PictureSelector(activity);
    }

    public static List<LocalMedia> a(Intent data) {
        List<LocalMedia> result = data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<>() : result;
    }

    public PictureSelector a(c_2 style) {
        this.style = style;
        return this;
    }

    public PictureSelector G(boolean previewDownload) {
        this.previewDownload = previewDownload;
        return this;
    }

    public PictureSelector a(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void b(String videoPath) {
        view(videoPath, "video/*");
    }

    public void a(String audioPath) {
        view(audioPath, "audio/*");
    }

    public void a(int position, List<LocalMedia> media) {
        if (media != null && position >= 0 && position < media.size()) {
            LocalMedia item = media.get(position);
            view(item.M(), item.G() != null ? item.G() : "image/*");
        }
    }

    private void view(String path, String type) {
        if (path == null) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // no viewer on this device
        }
    }
}
