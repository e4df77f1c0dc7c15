package com.cybetra.yami.common.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One page of an {@link com.cybetra.yami.common.widget.banner.MZBannerView}: makes its view, then
 * fills it with the page's item.
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
