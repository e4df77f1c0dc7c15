// Stand-in for PictureSelector (com.luck.picture.lib), a media picker UI: its media loader under its obfuscated name: a(context, kind, callback)
// reads the device's media of a kind (0 all, 1 images, 2 videos, 3 audio) from MediaStore on a worker thread
// and hands the list to the callback on the main thread.
package com.luck.picture.lib.i;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    public interface a_2 {
        Object a(List<LocalMedia> media);
    }

    private e_2() {
    }

    public static void a(Context context, int kind, a_2 callback) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(() -> {
            List<LocalMedia> media = new ArrayList<>();
            Uri uri = MediaStore.Files.getContentUri("external");
            String selection = kind == 1 ? MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    : kind == 2 ? MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : kind == 3 ? MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                    : null;
            String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
            try (Cursor cursor = app.getContentResolver().query(uri, columns, selection, null,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    media.add(new LocalMedia(cursor.getString(0), cursor.getString(1)));
                }
            } catch (RuntimeException e) {
                // no access to the media store
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.a(media));
        }).start();
    }
}
