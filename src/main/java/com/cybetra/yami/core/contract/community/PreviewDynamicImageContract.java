/*
 * Declares the view callbacks a presenter drives for the photo preview of a dynamic. They cover
 * success and failure of reading the item's detail, the attention-user result, like state,
 * chat-up, moving to a conversation, and loading and error display tagged with a type.
 */
package com.cybetra.yami.core.contract.community;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.home.bean.ChatUpBean;

public interface PreviewDynamicImageContract {
    /** The photo preview of a dynamic: its detail read back, like, chat-up. */
    interface View2 extends BaseView {
        void queryArticleDetailSuccess(CommunifyItemBean itemBean);

        void queryArticleDetailFail(int code);

        void onAttentionUserSuccess();

        void onSetGoodDynamicSuccess(boolean isZan, CommunifyItemBean data);

        void chatUpSuccess(CommunifyItemBean data, ChatUpBean chatUpBean);

        void gotoConversation(CommunifyItemBean data);

        void stopLoading();

        void showLoading(String type);

        void showErrorMsg(String msg, String type);
    }
}
