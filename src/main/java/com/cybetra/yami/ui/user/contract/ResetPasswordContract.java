package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;

/**
 * 重置密码页契约
 */
public interface ResetPasswordContract {

    /**
     * 重置密码视图
     */
    interface ResetPasswordView extends BaseView {

        /**
         * 展示重置成功
         */
        void showResetSuccess();
    }

    /**
     * 重置密码 Presenter
     */
    interface ResetPasswordPresenter {

        /**
         * 提交重置
         *
         * @param phone   手机号
         * @param newPwd  新密码
         */
        void submitReset(String phone, String newPwd);
    }

}
