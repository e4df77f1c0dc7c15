/*
 * Tells Luban which paths to compress: apply returns false for empty paths and for names ending in
 * .gif in any letter case, so those are not compressed.
 */
package com.cybetra.yami.ui.msg.plugins.camera;

import android.text.TextUtils;

import top.zibin.luban.CompressionPredicate;

class CompressFilter implements CompressionPredicate {
    final CameraPlugin plugin;

    CompressFilter(CameraPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean apply(String path) {
        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
    }
}
