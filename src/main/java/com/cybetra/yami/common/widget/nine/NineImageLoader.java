package com.cybetra.yami.common.widget.nine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the pictures of the nine-grid image views and their preview.
 */
public class NineImageLoader {

    public void displayImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
