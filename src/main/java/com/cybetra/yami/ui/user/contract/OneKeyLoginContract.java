package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.LoginWxBean;
import com.cybetra.yami.ui.user.bean.OneKeyLoginResult;
import com.cybetra.yami.ui.user.bean.User;

/**
 * 一键登录页契约
 */
public interface OneKeyLoginContract {

    /**
     * 一键登录视图
     */
    interface OneKeyLoginView extends BaseView {

        /**
         * 展示登录失败
         *
         * @param msg 错误文案
         * @param type 错误类型
         */
        void showLoginFailure(String msg, int type);

        /**
         * 展示一键登录完成
         */
        void showOneKeyDone();

        /**
         * 显示微信登录数据
         */
        void showWxLogin(LoginWxBean wxBean);

        /**
         * 展示协议链接
         *
         * @param url   协议地址
         * @param force 是否必须同意
         */
        void showAgreement(String url,boolean force);

        /**
         * 展示登录成功
         */
        void showLoginSuccess(User bean);
    }

    /**
     * 一键登录 Presenter
     */
    interface OneKeyLoginPresenter {

        /**
         * 处理登录回调
         *
         * @param result 登录结果
         */
        void onLoginResult(OneKeyLoginResult result);
    }

}
