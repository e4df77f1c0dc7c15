package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.user.bean.User;

/**
 * 个人中心页契约
 */
public interface ProfileContract {

    /**
     * 个人中心视图
     */
    interface ProfileView extends BaseView {

        /**
         * 展示账户余额
         *
         * @param balance 余额
         * @param diamond 钻石
         */
        void showBalance(String balance, int diamond);

        /**
         * 展示用户信息
         *
         * @param user 用户信息
         */
        void showUser(User user);
    }

    /**
     * 个人中心弹窗回调
     */
    interface ProfileDialogCallback {

        /**
         * 点击取消
         */
        void cancel();

        /**
         * 点击确认
         */
        void call();
    }
}
