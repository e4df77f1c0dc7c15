package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;

/**
 * 绑定手机号页契约
 */
public interface ModifyNickNameContract {

    /**
     * 绑定手机号视图
     */
    interface BindPhoneView extends BaseView {

        /**
         * 展示验证码已发送
         *
         * @param msg 提示文案
         */
        void showCodeSent(String msg);

        /**
         * 展示手机号错误
         *
         * @param msg 错误文案
         */
        void showPhoneError(String msg);
    }

    /**
     * 绑定手机号 Presenter
     */
    interface BindPhonePresenter {

        /**
         * 发送验证码
         *
         * @param phone 手机号
         */
        void sendCode(String phone);
    }

}
