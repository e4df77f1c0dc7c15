package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.user.bean.ChatChargeRespone;
import com.cybetra.yami.ui.user.bean.ChatChargeSettingResult;

/**
 * 聊天收费设置契约
 */
public interface ChatChargeContract {

    /**
     * 聊天收费设置视图
     */
    interface ChatChargeView extends BaseView {

        /**
         * 展示收费配置
         *
         * @param data 收费配置
         */
        void queryChatChargeSettingSuccess(ChatChargeRespone data);

        /**
         * 展示设置结果
         *
         * @param result 设置结果
         */
        void modifyTextChatChargeSettingResult(ChatChargeSettingResult result);

        /**
         * 展示设置更新
         *
         * @param position 位置
         * @param result   设置结果
         */
        void modifyVideoChatSettingSuccess(int position, ChatChargeSettingResult result);

        /**
         * 展示设置详情
         *
         * @param position 位置
         * @param result   设置结果
         */
        void modifyVoiceChatSettingSuccess(int position, ChatChargeSettingResult result);
    }

    /**
     * 聊天收费设置 Presenter
     */
    interface ChatChargePresenter {

        /**
         * 加载收费配置
         */
        void loadChargeConfig();

        /**
         * 设置收费价格
         *
         * @param position 位置
         * @param price    价格
         */
        void setChargePrice(int position, float price);

        /**
         * 设置礼物价格
         *
         * @param position 位置
         * @param price    价格
         */
        void setGiftPrice(int position, float price);

        /**
         * 设置支付配置
         *
         * @param position 位置
         * @param config   支付配置
         */
        void setPayConfig(int position, ChatChargeRespone.ChatChargeBean.PayConfig config);
    }

}
