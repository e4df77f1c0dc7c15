// Stand-in for PictureSelector (com.luck.picture.lib), a media picker UI: the picker screen's state under its obfuscated name: the
// activity it serves and the media loaded for it.
package com.luck.picture.lib;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class S {
    final Activity activity;
    final List<LocalMedia> media;

    public S(Activity activity, List<LocalMedia> media) {
        this.activity = activity;
        this.media = media;
    }
}
