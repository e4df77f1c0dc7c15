/*
 * Turns the refresh layout listener's two callbacks into like-list queries on the activity's
 * presenter, reusing the presenter's own commentId and recalledCustomerId.
 */
package com.cybetra.yami.ui.community.activity;

import com.quatatec.plus.statistic.presenter.DynamicInteractiveKindListPresenter;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.e_2;

/** Pull down reloads the likes from page 1, pull up loads the next page. */
class KindRefreshLoadMoreListener implements e_2 {
    private final InteractiveMessageToMeForKindActivity activity;

    KindRefreshLoadMoreListener(InteractiveMessageToMeForKindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j_2 refreshLayout) {
        DynamicInteractiveKindListPresenter p = activity.presenter;
        // A null presenter makes the call a no-op.
        if (p != null) {
            // This always asks for page 1 with true, whatever pageIndex holds.
            p.queryKudosList(true, 1, p.commentId, p.recalledCustomerId);
        }
    }

    @Override
    public void b(j_2 refreshLayout) {
        DynamicInteractiveKindListPresenter p = activity.presenter;
        if (p != null) {
            // Asks for the page after pageIndex, e.g. pageIndex 2 gives page 3; pageIndex is not
            // changed here, and advancing it is left to the presenter.
            p.queryKudosList(false, p.pageIndex + 1, p.commentId, p.recalledCustomerId);
        }
    }
}
