/*
 * Throttled click handler for a system-message row: when the message carries a target URL, it
 * routes there through AppRouter, then reports the URL to the adapter's listener. A message
 * without a URL ignores the click.
 */
package com.cybetra.yami.ui.msg.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cybetra.yami.router.AppRouter;
import com.cybetra.yami.common.listener.ThrottledClickListener;
import com.cybetra.yami.ui.msg.bean.SysMessage;

class SysMessageClickListener extends ThrottledClickListener {
    final         SysMessageAdapter adapter;
    final SysMessage    message;

    SysMessageClickListener(final SysMessageAdapter adapter, final SysMessage message) {

        this.adapter = adapter;
        this.message = message;
    }

    @Override
    protected void onViewClicked(final View v) {
        // A null or empty targetUrl makes the click a no-op.
        if (!TextUtils.isEmpty(message.targetUrl)) {
            AppRouter.route(v.getContext(), message.targetUrl);
            // Read at click time, so a listener set after binding still receives the event.
            final SysMessageAdapter.TargetUrlListener listener = adapter.listener;
            if (listener != null) {
                listener.onTargetClick(message.targetUrl);
            }
            if (TextUtils.equals("1", adapter.flag)) {
            } else {}
        }
    }
}
