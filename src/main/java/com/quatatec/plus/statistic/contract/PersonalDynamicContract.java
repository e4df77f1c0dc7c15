/*
 * Callbacks for a personal feed list: a page, flagged as refresh or load-more, or a bare failure.
 */
package com.quatatec.plus.statistic.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.community.model.DynamicHomeOutModel;

public interface PersonalDynamicContract {
    interface IView extends BaseView {
        void onDynamicListResult(boolean isRefresh, DynamicHomeOutModel data);

        void onDynamicLoadFailed();
    }
}
