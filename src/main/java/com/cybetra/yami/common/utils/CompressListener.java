/*
 * Adapts Luban's compression callbacks to an ImageCompressor: each non-null compressed file goes
 * to the owner's CompressCallback, while start and error events are ignored, so failures reach no
 * caller.
 */
package com.cybetra.yami.common.utils;

import java.io.File;

class CompressListener implements top.zibin.luban.OnCompressListener {

    final ImageCompressor owner;

    CompressListener(ImageCompressor owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // 压缩开始前调用
    }

    @Override
    public void onSuccess(File file) {
        // 压缩成功后调用，返回压缩后的图片文件
        if (file != null) {
            owner.listener.onCompressed(file);
        }
    }

    @Override
    public void onError(Throwable e) {
        // 压缩出现问题时调用
    }
}
