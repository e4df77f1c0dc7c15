package com.cybetra.yami.ui.community.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.home.bean.ChatUpBean;

public interface DynamicDetailContract {
    interface View extends BaseView {
        /** The dynamic read back; one without articleId means it is gone. */
        void queryArticleDetailSuccess(CommunifyItemBean itemBean);

        /** code 4017: the dynamic was deleted. */
        void queryArticleDetailFail(int code);

        /** goodStatus: the like state before the change (1 liked). */
        void onSetGoodDynamicSuccess(int goodStatus);

        void chatUpSuccess(CommunifyItemBean communifyItemBean, ChatUpBean result);

        void gotoConversation(CommunifyItemBean itemBean);

        void addOrRemoveFansSuccess(Integer attentionStatus);

        void deleteDynamicSuccess(String message);
    }
}
