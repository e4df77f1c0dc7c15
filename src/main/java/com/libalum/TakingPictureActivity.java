/*
 * Opens the camera app on a fresh file in the app's cache and reports that file's Uri. onCreate
 * creates the file and launches the capture once. onSaveInstanceState keeps the file path, so a
 * recreated activity restores it instead of launching a second capture. onActivityResult decides
 * the result by checking the file.
 */
package com.libalum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 拍照: hands a new picture file to the camera app and returns RESULT_OK with the file's Uri as the
 * result data once the picture is taken; without a camera app, or when the camera is left, it
 * returns RESULT_CANCELED.
 */
public class TakingPictureActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private File pictureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, only the path is restored; the capture started earlier still delivers its
        // result to onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getString("pictureFile") != null) {
            pictureFile = new File(savedInstanceState.getString("pictureFile"));
            return;
        }
        File dir = new File(getCacheDir(), "pictures");
        dir.mkdirs();
        // The file is named after the current time in milliseconds, so each capture gets a new
        // file.
        pictureFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // FileProvider turns the file into a content Uri under the package name plus
        // ".updatefileprovider"; the camera writes through that Uri using the granted flags.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".updatefileprovider", pictureFile);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (camera.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(camera, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pictureFile != null) {
            outState.putString("pictureFile", pictureFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty file also counts as cancelled, even when the camera reported OK. The returned
        // data is a file Uri, not the content Uri given to the camera.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && pictureFile.length() > 0) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(pictureFile)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
