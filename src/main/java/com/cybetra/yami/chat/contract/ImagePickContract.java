/*
 * Pairs a request to download one Image with a view method told whether it succeeded and which url
 * was involved.
 */
package com.cybetra.yami.chat.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.msg.bean.Image;

public interface ImagePickContract {

    interface ImagePickCallback {
        void downloadImage(Image image);
    }

    interface ImagePickView extends BaseView {
        void onDownloadResult(boolean success, String url);
    }

}
