package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.LoginWxBean;
import com.cybetra.yami.ui.user.bean.User;

/**
 * 登录页契约
 */
public interface LoginContract {

    /**
     * 登录页视图
     */
    interface LoginView extends BaseView {

        /**
         * 展示登录错误
         *
         * @param code 错误码
         * @param msg  错误文案
         * @param type 错误类型
         */
        void showLoginError(String code, String msg, int type);

        /**
         * 展示登录成功
         *
         * @param loginBean 用户信息
         */
        void showLoginSuccess(User loginBean);

        /**
         * 显示微信登录数据
         */
        void showWxLogin(LoginWxBean wxBean);
    }

    /**
     * 登录页 Presenter
     */
    /** The one-key login page (OneKeyLoginActivity). */
    interface View extends BaseView {

        void loginOrRegisterSuccess(User bean, String loginType);

        void startLogin(String loginType);

        void loginError(int code, String message);

        void wxLogin(LoginWxBean loginWxBean);
    }

    interface LoginPresenter {

        /**
         * 手机号验证码登录
         *
         * @param phone     手机号
         * @param smsCode   验证码
         * @param newSign   签名
         */
        void loginWithCode(String phone, String smsCode, String newSign, String id);

        /**
         * 第三方登录
         *
         * @param type 登录类型
         */
        void loginByThirdParty(String type);
    }

}
