package com.cybetra.yami.ui.user.contract;

import android.content.Context;

import com.cybetra.yami.common.base.BaseView;

/**
 * 反馈提交流程契约
 */
public interface FeedbackContract {

    /**
     * 反馈流程视图
     */
    interface FeedbackView extends BaseView {

        /**
         * 展示上传进度
         *
         * @param name     文件名
         * @param progress 进度
         */
        void showProgress(String name, int progress);

        /**
         * 展示上传完成
         *
         * @param url 上传结果
         */
        void showCompleted(String url);

        /**
         * 展示上传地址
         */
        void showUrl(String url);

        /**
         * 展示反馈错误
         */
        void showFeedbackError(String msg);

        /**
         * 展示反馈提醒
         */
        void showNotice(String msg);

        /**
         * 展示反馈警告
         */
        void showWarning(String msg);
    }

    /**
     * 反馈流程 Presenter
     */
    interface FeedbackPresenter {

        /**
         * 上传媒体资源
         *
         * @param path 文件路径
         * @param bucket 文件名
         * @param key 扩展名
         */
        void uploadMedia(Context context, String path, String bucket, String key);

        /**
         * 上传图片
         *
         * @param path  图片路径
         * @param bucket 文件名
         * @param key   扩展名
         */
        void uploadImage(String path, String bucket, String key,String token,String fileType);

        /**
         * 上传视频
         *
         * @param path  视频路径
         * @param bucket 文件名
         * @param key   扩展名
         */
        void uploadVideo(String path, String bucket, String key,String token);


        /**
         * Only a message string is passed, so implementations cannot branch on an error code here.
         * The view's showFeedbackError also takes a message only, so any code must be carried in
         * the text.
         */
        void onUploadError(String msg);
    }

}
