package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.user.bean.ChargeLuckCount;
import com.cybetra.yami.ui.user.bean.PayWxInfo;
import com.cybetra.yami.ui.user.bean.YlAlipayInfo;
import com.cybetra.yami.ui.user.bean.YlYsfInfo;

/**
 * 支付流程契约
 */
public interface PayContract {

    /**
     * 支付流程视图
     */
    interface PayView extends BaseView {

        /**
         * 展示幸运次数
         *
         * @param info 幸运次数
         */
        void showLuckCount(ChargeLuckCount info);

        /**
         * 展示微信支付结果
         *
         * @param info 微信支付信息
         */
        void showWxPay(PayWxInfo info);

        /**
         * 展示统一下单结果
         *
         * @param info 统一下单信息
         */
        void showYsfPay(YlYsfInfo info);

        /**
         * 展示支付宝下单结果
         *
         * @param info 支付宝下单信息
         */
        void showAlipayPay(YlAlipayInfo info);

        /**
         * 展示支付错误
         *
         * @param msg 错误文案
         */
        void showPayError(String msg);
    }

    /**
     * 支付流程 Presenter
     */
    interface PayPresenter {

        /**
         * 微信支付
         *
         * @param payAmount 支付金额
         * @param orderId   订单号
         * @param flag      支付类型
         */
        void payWx(String payAmount, String orderId, String flag);

        /**
         * 支付宝支付
         *
         * @param payAmount 支付金额
         * @param orderId   订单号
         * @param flag      支付类型
         */
        void payAlipay(String payAmount, String orderId, String flag);

        /**
         * 统一下单
         *
         * @param customId          自定义 ID
         * @param payAmount         支付金额
         * @param yiLianPayMerchant 商户
         */
        void payYsf(String customId, String payAmount, String yiLianPayMerchant);

        /**
         * 查询订单状态
         *
         * @param payAmount 支付金额
         * @param orderId   订单号
         * @param flag      支付类型
         */
        void queryPayStatus(String payAmount, String orderId, String flag);

        /**
         * 查询订单
         *
         * @param orderId 订单号
         */
        void queryOrder(String orderId);
    }
}
