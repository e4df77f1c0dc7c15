package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;

/**
 * 注册页契约
 */
public interface RegisterContract {

    /**
     * 注册页视图
     */
    interface RegisterView extends BaseView {
    }

    /**
     * 注册页 Presenter
     */
    interface RegisterPresenter {
    }

}
