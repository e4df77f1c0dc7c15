/*
 * Pairs a request to load images, given a position and a url, with a view method that receives the
 * resulting Image list.
 */
package com.cybetra.yami.chat.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.msg.bean.Image;

import java.util.List;

public interface ImageListContract {

    interface ImageListCallback {
        void loadImages(int position, String url);
    }

    interface ImageListView extends BaseView {
        void onImagesLoaded(List<Image> list);
    }


}
