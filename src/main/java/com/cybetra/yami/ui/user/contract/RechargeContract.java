package com.cybetra.yami.ui.user.contract;

import android.content.Context;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.CustomerCenterBean;
import com.cybetra.yami.ui.user.bean.FreelyChatCardBean;
import com.cybetra.yami.ui.user.bean.GoldInfo;
import com.cybetra.yami.ui.user.bean.PayWxInfo;
import com.cybetra.yami.ui.user.bean.RechargeConfigBean;
import com.cybetra.yami.ui.user.bean.YlAlipayInfo;
import com.cybetra.yami.ui.user.bean.YlYsfInfo;

import java.util.List;

/**
 * 充值选择页契约
 */
public interface RechargeContract {

    /**
     * 充值页视图
     */
    interface RechargeView extends BaseView {

        /**
         * 展示客户中心信息
         *
         * @param data 客户中心信息
         */
        void showCustomerCenter(CustomerCenterBean data);

        /**
         * 展示钻石余额
         *
         * @param data 钻石信息
         */
        void showGold(GoldInfo data);

        /**
         * 展示充值列表
         *
         * @param data 充值配置
         */
        void showRechargeList(List<RechargeConfigBean> data);

        /**
         * 展示微信支付
         *
         * @param wxInfo 微信支付信息
         */
        void showWxPay(PayWxInfo wxInfo);

        /**
         * 展示支付宝支付
         *
         * @param info 支付宝支付信息
         */
        void showAlipayPay(YlAlipayInfo info);

        /**
         * 展示支付宝支付结果
         *
         * @param info      支付宝信息
         * @param payStatus 支付状态
         */
        void showAlipayResult(YlAlipayInfo info, String payStatus);

        /**
         * 展示云闪付结果
         *
         * @param info      云闪付信息
         * @param errorMsg  错误文案
         */
        void showYsfResult(YlYsfInfo info, String errorMsg);

        /**
         * 展示微信支付结果
         *
         * @param result 微信支付结果
         */
        void showWxPayResult(PayWxInfo result);

        /**
         * 展示充值错误
         *
         * @param msg 错误文案
         */
        void showRechargeError(String msg);

        /**
         * 展示支付错误
         *
         * @param msg 错误文案
         */
        void showPayError(String msg);

        /**
         * 展示充值配置
         *
         * @param list 充值配置列表
         */
        void showRechargeConfig(List<RechargeConfigBean> list);
    }

    /**
     * 充值页 Presenter
     */
    /** The quick recharge sheet (RechargeDialogFragment). */
    interface View extends BaseView {
        void wxPayRechargeSuccess(PayWxInfo payWxInfo);

        void ylAliPayRechargeSuccess(YlAlipayInfo ylAlipayInfo);

        void queryFreelyChatCardConfigSuccess(FreelyChatCardBean bean);

        void queryRechargeAmountListSuccess(List<RechargeConfigBean> dataList);

        void queryGoldInfoSuccess(GoldInfo data);
    }

    interface RechargePresenter {

        /**
         * 刷新余额
         */
        void refreshBalance();

        /**
         * 创建订单
         *
         * @param customId    自定义 ID
         * @param amount      支付金额
         * @param merchantId  商家 ID
         */
        void createOrder(String customId, String amount, String merchantId);

        /**
         * 取消支付
         */
        void cancelPay();

        /**
         * 展示支付结果
         */
        void showPayResult();

        /**
         * 发起支付
         *
         * @param orderId           订单号
         * @param payAmount         支付金额
         * @param yiLianPayMerchant 商户
         */
        void startPay(Context context, String orderId, String payAmount, String yiLianPayMerchant);
    }

}
