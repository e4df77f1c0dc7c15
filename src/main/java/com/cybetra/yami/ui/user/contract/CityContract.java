package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.user.bean.CityBean;

import java.util.List;

/**
 * 城市选择页契约
 */
public interface CityContract {

    /**
     * 城市列表视图
     */
    interface CityView extends BaseView {

        /**
         * 展示城市列表
         *
         * @param cityList 城市列表
         */
        void showCities(List<CityBean> cityList);
    }

    /**
     * 城市 Presenter
     */
    interface CityPresenter {

        /**
         * 加载城市列表
         */
        void loadCities();
    }

}
