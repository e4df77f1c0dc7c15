package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.user.bean.ProfessionBean;

import java.util.List;

/**
 * 职业选择页契约
 */
public interface ProfessionContract {

    /**
     * 职业列表视图
     */
    interface ProfessionView extends BaseView {

        /**
         * 展示职业列表
         *
         * @param occupations 职业列表
         */
        void showProfessions(List<ProfessionBean> occupations);
    }

    /**
     * 职业选择 Presenter
     */
    interface ProfessionPresenter {

        /**
         * 加载职业列表
         */
        void loadProfessions();
    }

}
