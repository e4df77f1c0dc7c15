// Stand-in for TakePhoto (org.devio.takephoto): picks a photo with the camera or the gallery app, crops and compresses it.
// The TakePhoto implementation under its obfuscated name (TakePhotoImpl(activity, listener)). The camera writes
// to the given file; a gallery pick is copied into the app's cache. With crop options the photo is cut to the
// aspect ratio around its centre; with a compression config it is scaled within the maximum width / height and
// written as a JPEG no larger than the maximum size (quality lowered step by step). The listener gets a TResult
// whose image holds the original and the compressed path.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.g_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class d_2 implements a_2 {
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_GALLERY = 1002;
    private static final String STATE_URI = "takephoto_out_uri";
    private static final String STATE_CROP_X = "takephoto_crop_x";
    private static final String STATE_CROP_Y = "takephoto_crop_y";

    private final Activity activity;
    private final a_3 listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private int cropX;
    private int cropY;

    public d_2(Activity activity, a_3 listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(STATE_URI);
            cropX = savedInstanceState.getInt(STATE_CROP_X);
            cropY = savedInstanceState.getInt(STATE_CROP_Y);
        }
    }

    @Override
    public void b(Bundle outState) {
        outState.putParcelable(STATE_URI, outPutUri);
        outState.putInt(STATE_CROP_X, cropX);
        outState.putInt(STATE_CROP_Y, cropY);
    }

    @Override
    public void a(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void a(Uri outPutUri) {
        a(outPutUri, null);
    }

    @Override
    public void b() {
        c(null, null);
    }

    @Override
    public void a(Uri outPutUri, CropOptions options) {
        prepare(outPutUri, options);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void c(Uri outPutUri, CropOptions options) {
        prepare(outPutUri, options);
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void prepare(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri != null ? outPutUri
                : Uri.fromFile(new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg"));
        cropX = options != null ? options.getAspectX() : 0;
        cropY = options != null ? options.getAspectY() : 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        // A cancelled or failed capture or pick notifies nobody in this stub. TakePhoto's result
        // listener has a cancel callback, which the library calls in this case.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            File original;
            if (requestCode == REQUEST_GALLERY) {
                if (data == null || data.getData() == null) {
                    listener.a(new g_2(null), "no picture picked");
                    return;
                }
                original = new File(outPutUri.getPath());
                copy(data.getData(), original);
            } else {
                original = new File(outPutUri.getPath());
            }
            listener.a(new g_2(new TImage(original.getAbsolutePath(), process(original).getAbsolutePath())));
        } catch (IOException | RuntimeException e) {
            listener.a(new g_2(null), String.valueOf(e.getMessage()));
        }
    }

    private void copy(Uri source, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot read " + source);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Crops and compresses the photo; returns the original when there is nothing to do. */
    private File process(File original) throws IOException {
        LubanOptions luban = compressConfig != null ? compressConfig.getLubanOptions() : null;
        if (cropX <= 0 && luban == null) {
            return original;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("not a picture: " + original);
        }
        // The crop is done here without any screen, cut around the centre, and withOwnCrop is
        // never read. TakePhoto instead opens a crop screen where the user picks the area: its own
        // when withOwnCrop is set, otherwise the system one.
        if (cropX > 0 && cropY > 0) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int cw = Math.min(w, h * cropX / cropY);
            int ch = Math.min(h, w * cropY / cropX);
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        }
        if (luban != null && luban.getMaxWidth() > 0 && luban.getMaxHeight() > 0) {
            float scale = Math.min(1f, Math.min(luban.getMaxWidth() / (float) bitmap.getWidth(),
                    luban.getMaxHeight() / (float) bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (luban != null && luban.getMaxSize() > 0 && bytes.size() > luban.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File out = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out;
    }
}
