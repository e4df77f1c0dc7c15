package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;

import java.util.List;

/**
 * 举报页契约
 */
public interface ReportContract {

    /**
     * 举报页视图
     */
    interface ReportView extends BaseView {

        /**
         * 展示举报错误
         *
         * @param msg 错误文案
         */
        void showReportError(String msg);

        /**
         * 展示举报成功
         */
        void showReportSuccess();
    }

    /**
     * 举报页 Presenter
     */
    interface ReportPresenter {

        /**
         * 提交举报
         *
         * @param language   语言
         * @param position   位置
         * @param content    内容
         * @param picArr     图片数组
         * @param weixin     微信号
         */
        void submitReport(String language, String position, String content, List<String> picArr, String weixin);

        /**
         * No-argument hook, so the outcome carries no server data back to the presenter.
         */
        void onSubmitSuccess();

        /**
         * Also takes no arguments; any state from the pending submission must be kept by the
         * implementation.
         */
        void onSubmitCancel();
    }

}
