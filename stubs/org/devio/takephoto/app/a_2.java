// Stand-in for TakePhoto (org.devio.takephoto): picks a photo with the camera or the gallery app, crops and compresses it.
// The TakePhoto interface under its obfuscated name: a(bundle) / b(bundle) restore / save state, a(config, bool)
// compression, a(uri) camera, b() gallery, a(uri, crop) camera with crop, c(uri, crop) gallery with crop.
// a_3 is the result listener: a(result) success, a(result, msg) failure.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.g_2;

public interface a_2 {
    void a(Bundle savedInstanceState);

    void b(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void a(CompressConfig config, boolean showCompressDialog);

    void a(Uri outPutUri);

    void b();

    void a(Uri outPutUri, CropOptions options);

    void c(Uri outPutUri, CropOptions options);

    interface a_3 {
        void a(g_2 result);

        void a(g_2 result, String msg);
    }
}
