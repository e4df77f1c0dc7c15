/*
 * Groups the contracts of the dynamic publishing screen. The view interface extends BaseView with
 * operations for media items, image lists, the cover image, tags, tips, the loading state, button
 * states, emoji insertion and showing a loaded dynamic. Two callback interfaces sit beside it: one
 * reports that an upload started and how far it has got, and one reports a finished single file, a
 * finished batch, or an error tied to a file path.
 */
package com.cybetra.yami.dynamic.publish;

import android.net.Uri;

import com.garrolia.pick.im.emoji.Emoji;
import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.community.bean.DynamicItemModel;

import java.io.File;
import java.util.List;

/**
 * 动态发布的合约
 * 定义 View 接口和回调接口
 */
public interface DynamicPublishContract {

    interface DynamicPublishView extends BaseView {

        void addMediaItem(String url, int type);


        void refresh();


        void setTitle(String title);


        void showImages(List<String> paths);


        void setCoverImage(Uri uri);


        void setLoading(boolean show);


        void setTags(List<String> tags);


        void showTip(String title, String content);




        void setMaxCount(int maxCount);


        /**
         * Takes the upload and preview flags separately, so each button can be enabled or disabled
         * on its own.
         */
        void setButtonsEnabled(boolean upload, boolean preview);


        void clearImages();


        void insertEmoji(Emoji emoji);

        void showDynamic(DynamicItemModel dynamicItemModel );
    }



    /**
     * Reports onStart first, then onProgress with a percentage as the work advances.
     */
    interface ProgressCallback {
   
        void onStart();

        void onProgress(int percent);
    }

    interface UploadCallback {

        void uploadFile(String path, String url);

        void uploadFiles(List<File> list, String value);

        /**
         * Gets the path of the file that failed together with its error message.
         */
        void onUploadError(String path, String errorMsg);
    }
}
