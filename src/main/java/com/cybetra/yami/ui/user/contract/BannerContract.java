package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.common.widget.banner.custom.BannerItemBean;
import com.cybetra.yami.ui.home.bean.CustomerCenterBean;

import java.util.List;

/**
 * Banner 集合页契约
 */
public interface BannerContract {

    /**
     * Banner 集合页视图
     */
    interface BannerView extends BaseView {

        /**
         * 展示 Banner 列表
         *
         * @param data Banner 列表
         */
        void showBanners(List<BannerItemBean> data);

        /**
         * 展示客户中心信息
         *
         * @param data 客户中心信息
         */
        void showCustomerCenter(CustomerCenterBean data);
    }

    /**
     * Banner 集合页 Presenter
     */
    interface BannerPresenter {

        /**
         * 点击下一个
         */
        void onBannerNext();

        /**
         * 点击上一个
         */
        void onBannerPrev();
    }
}
