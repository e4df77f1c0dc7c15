/*
 * Callbacks a presenter uses to hand results of the community dynamic list back to its screen:
 * paged loading, liking and chatting up an author, and opening a chat, each carrying back the bean
 * and, where relevant, the row view it concerns.
 */
package com.cybetra.yami.ui.community.contract;

import android.widget.ImageView;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.community.view.DynamicLikeView;
import com.cybetra.yami.ui.home.bean.ChatUpBean;

import java.util.List;

public interface CommunityListContract {
    interface CommunityListView extends BaseView {
        /** One page (from 1) of dynamics; null or empty when there are no more. */
        void onQueryDynamicListSuccess(int pageNumber, List<CommunifyItemBean> list);

        void onSetGoodDynamicSuccess(boolean goodStatus, CommunifyItemBean itemData, DynamicLikeView likeView);

        void chatUpSuccess(CommunifyItemBean itemData, ImageView chatupView, ChatUpBean chatupBean);

        void gotoConversation(CommunifyItemBean itemData);
    }
}
