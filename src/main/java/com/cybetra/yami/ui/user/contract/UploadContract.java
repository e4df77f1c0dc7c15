package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;

import java.io.File;

/**
 * 上传页契约
 */
public interface UploadContract {

    /**
     * 上传页视图
     */
    interface UploadView extends BaseView {

        /**
         * 展示图片
         *
         * @param url 图片地址
         */
        void showImage(String url);

        /**
         * 展示视频
         *
         * @param url 视频地址
         */
        void showVideo(String url);

        /**
         * 展示缩略图
         */
        void showThumb(String url);

        /**
         * 打开相机
         */
        void openCamera();
    }

    /**
     * 上传页 Presenter
     */
    interface UploadPresenter {

        /**
         * 上传文件
         *
         * @param file    文件
         * @param name    文件名
         * @param bizType 上传类型
         */
        void uploadFile(File file, String name, String bizType, String url, String tag, long duration, float scale, boolean full);

        /**
         * Same three arguments as onRecordProgress; the contract does not fix the unit of
         * duration.
         */
        void saveRecord(String bizType, String url, long duration);

        /**
         * Duration is a long here but upload durations elsewhere share this type, so keep the
         * units consistent.
         */
        void onRecordProgress(String bizType, String url, long duration);

        /**
         * Receives only a message string, with no error code to branch on.
         */
        void onRecordError(String msg);
    }

}
