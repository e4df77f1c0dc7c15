/*
 * Handles taps on buttons inside a community list row by position: chat-up and the like counter go
 * to the fragment's presenter with the tapped view, and any other registered child opens the
 * author's profile.
 */
package com.cybetra.yami.ui.community.fragment;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.community.presenter.CommunityListPresenter;
import com.cybetra.yami.ui.community.view.DynamicLikeView;
import com.cybetra.yami.ui.home.activity.PersonalHomePageActivity;

/** Row buttons: chat up (or open the chat), like, and the author's name / badges open the profile. */
class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final CommunityListFragment fragment;

    ItemChildClickListener(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // Rows whose data is not a CommunifyItemBean, including a null item, are ignored.
        if (!(item instanceof CommunifyItemBean)) {
            return;
        }
        CommunifyItemBean bean = (CommunifyItemBean) item;
        CommunityListPresenter presenter = fragment.presenter2;
        int id = view.getId();
        // The view is cast by id, so iv_opera must be an ImageView and tv_zan_number a
        // DynamicLikeView; without a presenter these taps are dropped.
        if (id == com.cyveno.littlesweet.R.id.iv_opera) {
            if (presenter != null) {
                presenter.chatUp(bean, (ImageView) view);
            }
        } else if (id == com.cyveno.littlesweet.R.id.tv_zan_number) {
            if (presenter != null) {
                presenter.setGoodDynamic(bean, (DynamicLikeView) view);
            }
        } else {
            PersonalHomePageActivity.Companion.start(fragment.getContext(), bean.customerId, 1);
        }
    }
}
