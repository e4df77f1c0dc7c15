package com.cybetra.yami.ui.user.contract;

import com.cybetra.yami.common.base.BaseView;

/**
 * 头像管理页契约
 */
public interface AvatarContract {

    /**
     * 头像视图
     */
    interface AvatarView extends BaseView {
    }

    /**
     * 头像 Presenter
     */
    interface AvatarPresenter {
    }

}
